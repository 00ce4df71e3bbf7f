/*
 * Shows membership plans as selectable cards with title, price after a yuan sign, and a gift line
 * whose coin amount passes through ArithUtils.saveInteger. The bean's select flag switches the
 * card background and the title and price colours between the theme colour and dark grey, while
 * the gift line stays shown on every card.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.MemberMoneyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;

public class MemberMoneyAdapter extends CommonQuickAdapter<MemberMoneyBean> {
    public MemberMoneyAdapter() {
        super(R.layout.item_member_money);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberMoneyBean item) {
        LinearLayout llItem = holder.findView(R.id.ll_item);
        TextView tvTitle = holder.findView(R.id.tv_title);
        TextView tvMoney = holder.findView(R.id.tv_money);
        TextView tvSendMoney = holder.findView(R.id.tv_send_money);
        tvTitle.setText(item.getMemberTitle());
        tvMoney.setText("¥" + item.getPrice());
        tvSendMoney.setText("赠送" + ArithUtils.saveInteger(item.getGiveGold()) + "小兔币");
        // Both branches reset the card so a recycled row never keeps the highlight of a previously
        // selected plan.
        if (item.isSelect()) {
            llItem.setBackgroundResource(R.drawable.shape_fff8f8_12radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        } else {
            llItem.setBackgroundResource(R.drawable.shape_bfbfbf_12radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
    }
}
