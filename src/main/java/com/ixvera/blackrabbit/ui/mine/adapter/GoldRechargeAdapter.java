/*
 * Shows coin recharge packages as selectable cards: the bean's select flag switches the card
 * background and the title and price colours between the theme colour and dark grey. Each card
 * shows the coin count, a bonus line and the price after a yuan sign.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.RechargeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class GoldRechargeAdapter extends CommonQuickAdapter<RechargeBean> {
    public GoldRechargeAdapter() {
        super(R.layout.item_gold_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeBean item) {
        LinearLayout llItem = holder.findView(R.id.ll_item);
        TextView tvTitle = holder.findView(R.id.tv_title);
        TextView tvMoney = holder.findView(R.id.tv_money);
        // Colours are set in both branches because recycled rows would otherwise keep the previous
        // item's highlight.
        if (item.isSelect()) {
            llItem.setBackgroundResource(R.drawable.shape_fff8f8_12radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        } else {
            llItem.setBackgroundResource(R.drawable.shape_bfbfbf_12radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        // Example: 100 coins, bonus "10", price 6 give "100", "再送10小兔币" and "¥6"; a bonus equal to
        // the string "0" hides the bonus line with GONE.
        holder.setText(R.id.tv_title, item.getGoldNum() + "")
                .setText(R.id.tv_send_money, "再送" + item.getGoldNumGive() + "小兔币")
                .setGone(R.id.tv_send_money, "0".equals(item.getGoldNumGive()))
                .setText(R.id.tv_money, "¥" + item.getBuyMoney());

    }
}
