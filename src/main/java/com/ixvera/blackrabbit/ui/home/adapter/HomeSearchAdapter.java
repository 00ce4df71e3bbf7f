/*
 * Lists plain strings, one per row. Taps on the text and on the close icon are separate child
 * clicks, so the owning screen can tell picking an entry from closing it.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HomeSearchAdapter extends CommonQuickAdapter<String> {


    public HomeSearchAdapter() {
        super(R.layout.item_search);
        addChildClickViewIds(R.id.tv_name, R.id.iv_close);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.findView(R.id.tv_name);
        tvName.setText(item);
    }
}
