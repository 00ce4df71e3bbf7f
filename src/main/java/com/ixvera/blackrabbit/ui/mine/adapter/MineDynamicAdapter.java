/*
 * Shows posts as cards with cover image, author avatar, content text and nickname; the item,
 * avatar and collect icon are registered for child clicks.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MineDynamicAdapter extends CommonQuickAdapter<DynamicBean> {
    public MineDynamicAdapter() {
        super(R.layout.item_mine_dynamic);
        addChildClickViewIds(R.id.ll_item, R.id.riv_head, R.id.iv_collect);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean item) {
        ImageUtils.getPic(item.getMainImg(),(ImageView) holder.findView(R.id.iv_bg),getContext());
        ImageUtils.getPic(item.getUserAvatar(),(ImageView) holder.findView(R.id.riv_head),getContext());
        holder.setText(R.id.tv_title, item.getDynamicContent()).setText(R.id.tv_name, item.getUserNickName());
        // The play icon is GONE when imgOrVideo is 1, the image-set code named in
        // ContentManageAdapter's comment, and shown for any other value.
        holder.setGone(R.id.iv_play, item.getImgOrVideo() == 1);
    }
}
