/*
 * Renders comment messages with avatar, nickname, time and content. Only the avatar is registered
 * as a child click view.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.ChatCommentBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MessageCommentAdapter extends CommonQuickAdapter<ChatCommentBean> {


    public MessageCommentAdapter() {
        super(R.layout.adapter_message_comment);
        addChildClickViewIds(R.id.riv_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCommentBean item) {
       // Appending "" turns the avatar value into a String, so a null avatar arrives as the text
       // "null" rather than as null.
       ImageUtils.getPic(item.getUserAvatar()+"",helper.findView(R.id.riv_view),getContext());
       helper.setText(R.id.tv_name,item.getNickName())
               .setText(R.id.tv_time,item.getCreateTime())
               .setText(R.id.tv_content,item.getContent());
    }
}
