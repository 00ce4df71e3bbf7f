/*
 * Renders top-level comments with avatar, name, text and time, each over a nested list of its
 * replies drawn by DynamicCommitTwoAdapter. A reply tap in the nested list is passed up through
 * OnCommentCallback with the comment's position, the reply's position and the reply's id.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicCommitBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class DynamicCommitOneAdapter extends CommonQuickAdapter<DynamicCommitBean> {

    /**
     * Set by setOnCommentCallback. Reply taps call it with no null check, so it must be set before
     * the list can be tapped.
     */
    private OnCommentCallback mOnCommentCallback;

    public DynamicCommitOneAdapter() {
        super(R.layout.item_commit_one);
        addChildClickViewIds(R.id.tv_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommitBean item) {
        RecyclerView rvView = helper.findView(R.id.rv_view);
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        helper.setText(R.id.tv_name, item.getUserNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        // A new inner adapter is built each time a row is bound, so a reused row shows only the
        // replies of its current comment.
        DynamicCommitTwoAdapter adapter = new DynamicCommitTwoAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvView.setAdapter(adapter);
        adapter.setNewInstance(item.getChildrenPageVO().getRecords());
        getItemPosition(item);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The comment's position is looked up at tap time, so it stays correct after rows
            // above it change.
            mOnCommentCallback.onCallbackReply(getItemPosition(item),position,adapter.getData().get(position).getId());
        });
    }

    public void setOnCommentCallback(OnCommentCallback mOnCommentCallback) {
        this.mOnCommentCallback = mOnCommentCallback;
    }

    public interface OnCommentCallback {
        void onCallbackReply(int position,int twoPosition,String id);
    }
}
