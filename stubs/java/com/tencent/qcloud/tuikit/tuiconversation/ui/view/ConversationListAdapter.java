// Stand-in for TUIKit's ConversationListAdapter (com.tencent.qcloud.tuikit.tuiconversation, not
// served). The stand-in IM's only groups are live rooms, which, like the real AVChatRoom, make no
// conversations, and it has no one-to-one chat, so the list is always empty.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean mClick;
    private int mCurrentPosition = -1;

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        mClick = click;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
