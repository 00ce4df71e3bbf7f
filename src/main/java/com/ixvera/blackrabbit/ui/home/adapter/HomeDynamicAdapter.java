/*
 * Renders feed posts as cards showing cover image, author avatar and name, post text and browse
 * count. Taps on the whole card and on the author block are separate child clicks for the owning
 * screen to handle.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class HomeDynamicAdapter extends CommonQuickAdapter<DynamicBean> {

    public HomeDynamicAdapter() {
        super(R.layout.item_home_dynamic);
        addChildClickViewIds(R.id.ll_item, R.id.ll_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageUtils.getPic(item.getMainImg(), helper.findView(R.id.iv_bg), getContext());
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        // For a browse count of 15, the count line reads "浏览量 15", meaning "views 15".
        helper.setText(R.id.tv_title, item.getDynamicContent())
                .setText(R.id.tv_name, item.getUserNickName())
                .setText(R.id.tv_show_count, "浏览量 " + item.getBrowseNum());
        // The play icon is hidden when getImgOrVideo() is 1 and shown for any other value.
        helper.setGone(R.id.iv_play, item.getImgOrVideo() == 1);
        // The live badge shows only when getUserLiveStatus() is 2 (live, as on the profile and in
        // the search). Any other value hides it.
        helper.setGone(R.id.tv_live_state, item.getUserLiveStatus() != 2);
    }
}
