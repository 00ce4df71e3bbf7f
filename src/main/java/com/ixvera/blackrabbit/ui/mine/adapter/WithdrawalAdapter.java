/*
 * Renders each withdrawal option in a list as one row built from item_withdrawal, showing the cash
 * amount and the coin cost and styling the row by the option's selection flag. convert reads
 * getRmbNum, getGoldNum and isSelect from each WithdrawalBean. A change to a bean's selection
 * shows only after the adapter binds that row again.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.WithdrawalBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;

public class WithdrawalAdapter extends CommonQuickAdapter<WithdrawalBean> {

    public WithdrawalAdapter() {
        // Only the row layout id is passed up, so every row in this list uses item_withdrawal.
        super(R.layout.item_withdrawal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithdrawalBean item) {
        RelativeLayout rlShow = baseViewHolder.findView(R.id.rl_show_bg);
        ImageView ivTip = baseViewHolder.findView(R.id.iv_tip);
        TextView tvMoney = baseViewHolder.findView(R.id.tv_money);
        TextView tvGold = baseViewHolder.findView(R.id.tv_gold);

        // Both amounts must be set before binding, because doubleValue is called on the Double
        // wrappers; each value passes through ArithUtils.saveInteger before the unit text is
        // appended.
        tvMoney.setText(ArithUtils.saveInteger(item.getRmbNum().doubleValue()) + "元人民币");
        tvGold.setText("需" + ArithUtils.saveInteger(item.getGoldNum().doubleValue()) + "小兔币");

        // Both branches set the background, the tip icon's visibility and the money colour, so a
        // recycled row view never keeps the styling of the item it showed before.
        if (item.isSelect()) {
            rlShow.setBackgroundResource(R.drawable.shape_ff3e3e_4radius);
            ivTip.setVisibility(View.VISIBLE);
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        } else {
            rlShow.setBackgroundResource(R.drawable.shape_cbcbcb_4radius);
            ivTip.setVisibility(View.GONE);
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
