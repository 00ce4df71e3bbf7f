/*
 * Lists cancellation reasons, each with its title and a checked or unchecked mark taken from the
 * bean's select flag. The adapter only reflects that flag, so callers change it on the beans and
 * then refresh the rows.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.CancellationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CancellationAdapter extends CommonQuickAdapter<CancellationBean> {
    public CancellationAdapter() {
        super(R.layout.item_cancellation);
    }

    @Override
    protected void convert(BaseViewHolder holder, CancellationBean item) {
        holder.setText(R.id.tv_type_name, item.getTypeTitle());
        // Both branches set the icon because rows are recycled; without the else a reused row
        // could keep the checked mark of an earlier item.
        if (item.isSelect()) {
            holder.setImageResource(R.id.img_selector, R.mipmap.login_check);
        } else {
            holder.setImageResource(R.id.img_selector, R.mipmap.login_no_check);
        }
    }
}
