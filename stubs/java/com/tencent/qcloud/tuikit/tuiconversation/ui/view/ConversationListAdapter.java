// Stand-in for TUIKit's ConversationListAdapter (com.tencent.qcloud.tuikit.tuiconversation, not
// served): the current login's one-to-one conversations in the IM stand-in, most recent first,
// one row each (name, unread count, last text). The live rooms' groups make no conversations,
// like the real AVChatRoom.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean mClick;
    private int mCurrentPosition = -1;
    private final List<StandInCloud.Conversation> mData = new ArrayList<>();

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        mClick = click;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void loadConversations() {
        mData.clear();
        mData.addAll(StandInCloud.conversations());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(40, 30, 40, 30);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            ConversationListLayout.OnItemClickListener l = ((ConversationListLayout) parent).getOnItemClickListener();
            if (position < 0 || l == null) return;
            mClick = true;
            mCurrentPosition = position;
            // Only id and title are filled in, so the listener gets a conversation with no icon,
            // draft or group flag, unlike the real adapter, which hands on a fully filled
            // ConversationInfo.
            ConversationInfo info = new ConversationInfo();
            info.setId(mData.get(position).peer);
            info.setTitle(mData.get(position).showName);
            l.onItemClick(v, position, info);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandInCloud.Conversation c = mData.get(position);
        ((TextView) holder.itemView).setText(c.showName + (c.unread > 0 ? " (" + c.unread + ")" : "") + "\n" + c.lastText);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
