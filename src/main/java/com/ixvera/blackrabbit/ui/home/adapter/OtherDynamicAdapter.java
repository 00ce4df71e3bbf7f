/*
 * Renders post cards from DynamicBean with cover, author avatar and name, text and browse count.
 * Card and author block are child click views. Unlike the home and search adapters, it never
 * touches a live badge.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class OtherDynamicAdapter extends CommonQuickAdapter<DynamicBean> {

    public OtherDynamicAdapter() {
        super(R.layout.item_other_dynamic);
        addChildClickViewIds(R.id.ll_item, R.id.ll_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageUtils.getPic(item.getMainImg(), helper.findView(R.id.iv_bg), getContext());
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        helper.setText(R.id.tv_title, item.getDynamicContent())
                .setText(R.id.tv_name, item.getUserNickName())
                .setText(R.id.tv_show_count, "浏览量 " + item.getBrowseNum());
        // The play icon is hidden when getImgOrVideo() is 1 and shown otherwise.
        helper.setGone(R.id.iv_play, item.getImgOrVideo() == 1);
    }
}
