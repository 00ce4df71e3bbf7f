/*
 * Lists hot search words, one per row, from getHotWords(). The word's TextView is a child click
 * view, so a tap on it reaches the owning screen.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.SearchHotBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HomeRecordHotAdapter extends CommonQuickAdapter<SearchHotBean> {


    public HomeRecordHotAdapter() {
        super(R.layout.item_search_hot);
        addChildClickViewIds(R.id.tv_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotBean item) {
        TextView tvName = helper.findView(R.id.tv_name);
        tvName.setText(item.getHotWords());
    }
}
