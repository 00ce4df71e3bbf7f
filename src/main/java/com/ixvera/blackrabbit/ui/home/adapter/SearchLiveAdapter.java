/*
 * Binds each live-stream search result to a row of item_search_live. It loads the stream thumbnail
 * and the host's avatar through ImageUtils, and fills the title and host name text.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.LiveBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SearchLiveAdapter extends CommonQuickAdapter<LiveBean> {

    public SearchLiveAdapter() {
        super(R.layout.item_search_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        // The thumbnail and the avatar go into separate views, iv_bg and riv_head, and both use
        // the adapter's context.
        ImageUtils.getPic(item.getThumb(), helper.findView(R.id.iv_bg), getContext());
        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.riv_head), getContext());
        helper.setText(R.id.tv_title,item.getTheme())
                .setText(R.id.tv_name,item.getUserNickname());
    }
}
