/*
 * Binds the tipping ranking list. Each row shows the user's avatar, nickname and summed gold
 * amount with a 小兔币 suffix, plus a rank label taken from the row's adapter position. The first
 * three positions get their own medal image, number colour and background. Later rows reset these,
 * so recycled holders lose the medal styling. Rank follows the order of the data, and the adapter
 * does no sorting.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.GiftRankBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

/**
 * 打赏排行
 */
public class GiftRankAdapter extends CommonQuickAdapter<GiftRankBean> {

    public GiftRankAdapter() {
        super(R.layout.item_gift_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftRankBean giftRankBean) {
        LinearLayout llShowBg = holder.findView(R.id.ll_show_bg);
        TextView tvCount = holder.findView(R.id.tv_count);
        ImageView ivShowState = holder.findView(R.id.iv_show_state);
        ImageView ivHead = holder.findView(R.id.riv_head);
        ImageUtils.getPic(giftRankBean.getUserAvatar(), ivHead, getContext());
        holder.setText(R.id.tv_name, giftRankBean.getUserNickname())
                .setText(R.id.tv_money, giftRankBean.getGoldNumSum() + "小兔币");
        // getAdapterPosition is zero-based, so position 0 is rank "01".
        if (holder.getAdapterPosition() == 0) {
            tvCount.setText("01");
            tvCount.setTextColor(getContext().getResources().getColor(R.color.color_FFBD46));
            ivShowState.setImageResource(R.mipmap.live_rank_one);
            ivShowState.setVisibility(View.VISIBLE);
            llShowBg.setBackgroundResource(R.drawable.shape_rank_one);
        } else if (holder.getAdapterPosition() == 1) {
            tvCount.setText("02");
            tvCount.setTextColor(getContext().getResources().getColor(R.color.color_BDC1CE));
            ivShowState.setImageResource(R.mipmap.live_rank_two);
            ivShowState.setVisibility(View.VISIBLE);
            llShowBg.setBackgroundResource(R.drawable.shape_rank_two);
        } else if (holder.getAdapterPosition() == 2) {
            tvCount.setText("03");
            tvCount.setTextColor(getContext().getResources().getColor(R.color.color_FF915F));
            ivShowState.setImageResource(R.mipmap.live_rank_three);
            ivShowState.setVisibility(View.VISIBLE);
            llShowBg.setBackgroundResource(R.drawable.shape_rank_three);
        } else {
            // Every styled property is reset here: the colour is set, the medal is hidden with
            // INVISIBLE (which keeps its space in the layout), and the background is made
            // transparent.
            tvCount.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            ivShowState.setVisibility(View.INVISIBLE);
            llShowBg.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            // Pads the rank to two digits. Positions 3 to 8 show "04" to "09", and position 9
            // shows "10" with no padding.
            if (holder.getAdapterPosition() >= 9) {
                tvCount.setText((holder.getAdapterPosition() + 1) + "");
            } else {
                tvCount.setText("0" + (holder.getAdapterPosition() + 1));
            }
        }
    }

}
