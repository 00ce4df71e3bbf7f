/*
 * Lists coin change records with title, time and amount, prefixing the amount with "-" or "+"
 * according to a flag set by setType.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.HistoryMoneyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;

public class HistoryMoneyAdapter extends CommonQuickAdapter<HistoryMoneyBean> {
    /**
     * Starts false, so amounts show "+" until setType(true) is called; rows already bound keep
     * their sign until they are bound again.
     */
    private boolean isConsumption;

    public HistoryMoneyAdapter() {
        super(R.layout.item_history_money);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryMoneyBean item) {
        holder.setText(R.id.tv_title, item.getGoldChangeTitle())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_money, (isConsumption ? "-" : "+") + ArithUtils.saveInteger(item.getGoldChangeNum().doubleValue()));
    }

    public void setType(boolean isConsumption) {
        this.isConsumption = isConsumption;
    }
}
