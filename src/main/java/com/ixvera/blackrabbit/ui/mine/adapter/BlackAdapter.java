/*
 * Binds each blocked-user entry to a row of the adapter_black layout, loading the avatar into
 * riv_view through ImageUtils and putting the nickname in tv_name.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.BlackBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class BlackAdapter extends CommonQuickAdapter<BlackBean> {
    public BlackAdapter() {
        super(R.layout.adapter_black);
        // Registering tv_remove sends a tap on it to the adapter's child-click listener, set by
        // whoever owns the adapter, instead of counting as a row click.
        addChildClickViewIds(R.id.tv_remove);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackBean item) {
        ImageUtils.getPic(item.getBlockUserAvatar(), (ImageView) holder.findView(R.id.riv_view), getContext());
        holder.setText(R.id.tv_name, item.getBlockUserNickname());
    }
}
