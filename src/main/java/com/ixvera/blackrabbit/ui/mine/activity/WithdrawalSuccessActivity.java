/*
 * Confirms a submitted withdrawal by showing the payout channel passed in as "type" and the
 * current time formatted in the UTC+8 zone.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class WithdrawalSuccessActivity extends BaseTitleActivity {
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    protected String getActionBarTitle() {
        return "提现申请成功";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Defaults to 0 when the extra is missing, and the label below shows that as Alipay
        // because only 1 maps to WeChat.
        int type = getIntent().getIntExtra("type", 0);
        tvPayType.setText("提现方式："+(type == 1 ? "微信" : "支付宝"));
        // The fixed zone makes the shown time independent of the device setting; for example,
        // 12:00 UTC displays as 20:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //北京，中国上海  GMT+8:00
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        //now为Date()类型
        Date now = new Date(System.currentTimeMillis());
        String time = sdf.format(now);
        // This label holds the time of the submission, taken on the device when the screen opens.
        tvPayMoney.setText("提现时间："+time);
    }
}
