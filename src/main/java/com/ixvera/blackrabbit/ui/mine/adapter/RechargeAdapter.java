/*
 * Lists recharge options without selection state: coin count with 小兔币, a bonus line hidden when
 * the bonus is "0", and the price after ¥ passed through ArithUtils.saveInteger.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.RechargeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;

public class RechargeAdapter extends CommonQuickAdapter<RechargeBean> {
    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeBean item) {
        // buyMoney must be non-null, since doubleValue is called on it before formatting.
        holder.setText(R.id.tv_money, item.getGoldNum() + "小兔币")
                .setText(R.id.tv_send_money, "再送" + item.getGoldNumGive() + "小兔币")
                .setGone(R.id.tv_send_money, "0".equals(item.getGoldNumGive()))
                .setText(R.id.tv_pay_money, "¥" + ArithUtils.saveInteger(item.getBuyMoney().doubleValue()));
    }
}
