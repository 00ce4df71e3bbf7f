/*
 * Binds a list of LiveMaiBean rows. Each row loads the user's head image, with R.mipmap.kong as
 * the placeholder, and shows a number. The isAnchor flag is stored once, in the constructor.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.LiveMaiBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class LianMaiLiveAdapter extends CommonQuickAdapter<LiveMaiBean> {

    private boolean isAnchor;

    public LianMaiLiveAdapter(boolean isAnchor) {
        super(R.layout.item_mai_live);
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMaiBean liveMaiBean) {
        RoundedImageView rivView = holder.findView(R.id.riv_view);
        RoundedImageView rivExit = holder.findView(R.id.riv_exit);
        TextView tvCount = holder.findView(R.id.tv_count);
        ImageUtils.getLivePic(liveMaiBean.getUserHead(), rivView, getContext(), R.mipmap.kong);
        // Integer addition runs before string concatenation, so position 0 shows "2". Numbering
        // therefore starts at 2, not 1.
        tvCount.setText(holder.getAdapterPosition() + 2 + "");
    }


}
