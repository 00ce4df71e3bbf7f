/*
 * Renders posts returned by a search with the same card as the home feed: cover, avatar, name,
 * text, browse count, play icon and live badge. Card and author block are separate child click
 * views for the owning screen.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SearchDynamicAdapter extends CommonQuickAdapter<DynamicBean> {

    public SearchDynamicAdapter() {
        super(R.layout.item_search_dynamic);
        addChildClickViewIds(R.id.ll_item, R.id.ll_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageUtils.getPic(item.getMainImg(), helper.findView(R.id.iv_bg), getContext());
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        helper.setText(R.id.tv_title, item.getDynamicContent())
                .setText(R.id.tv_name, item.getUserNickName())
                .setText(R.id.tv_show_count, "浏览量 " + item.getBrowseNum());
        // The play icon is hidden when getImgOrVideo() is 1, so any other value shows it.
        helper.setGone(R.id.iv_play, item.getImgOrVideo() == 1);
        // The live badge shows only when getUserLiveStatus() is 2 (live).
        helper.setGone(R.id.tv_live_state, item.getUserLiveStatus() != 2);
    }
}
