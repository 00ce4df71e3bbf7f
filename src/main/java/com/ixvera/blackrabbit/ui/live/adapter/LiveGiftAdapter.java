/*
 * Lists the gift records of a live session. Each row shows a 1-based index, the gift name, the
 * gold amount with a 小兔币 suffix, the sender's nickname, the gift image and the sender's avatar.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.LiveGiftBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;
import com.previewlibrary.utile.ImageUtils;

public class LiveGiftAdapter extends CommonQuickAdapter<LiveGiftBean.PageListDTO.RecordsDTO> {


    public LiveGiftAdapter() {
        super(R.layout.item_live_gift);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveGiftBean.PageListDTO.RecordsDTO bean) {
        // position + 1 is computed as an integer before "" makes it text, so row 0 reads "1".
        // goldNum is converted with doubleValue before ArithUtils.saveInteger formats it.
        holder.setText(R.id.tv_count, holder.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_gift_name, bean.getGiftName())
                .setText(R.id.tv_money, ArithUtils.saveInteger(bean.getGoldNum().doubleValue()) + "小兔币")
                .setText(R.id.tv_user_name, bean.getUserNickname());
        ImageView ivGiftImg = holder.findView(R.id.iv_gift_img);
        ImageUtils.getPic(bean.getGiftUrl(), ivGiftImg, getContext());

        // Both images load on every bind, so a recycled row always shows the current record's
        // pictures.
        ImageView ivHead = holder.findView(R.id.riv_head);
        ImageUtils.getPic(bean.getUserAvatar(), ivHead, getContext());
    }
}
