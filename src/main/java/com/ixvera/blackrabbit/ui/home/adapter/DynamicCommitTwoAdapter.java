/*
 * Renders the replies under one comment: avatar, name, time, and text prefixed with the name of
 * the user replied to. Taps on tv_reply go to the child click listener, which
 * DynamicCommitOneAdapter sets.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicCommitBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class DynamicCommitTwoAdapter extends CommonQuickAdapter<DynamicCommitBean.ChildrenPageVODTO.RecordsDTO> {

    public DynamicCommitTwoAdapter() {
        super(R.layout.item_commit_two);
        addChildClickViewIds(R.id.tv_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommitBean.ChildrenPageVODTO.RecordsDTO item) {
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        helper.setText(R.id.tv_name, item.getUserNickname())
                .setText(R.id.tv_content, "回复 " + item.getReplyUserNickname() + "：" + item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
