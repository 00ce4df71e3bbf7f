/*
 * Shows the payment method passed under "state" and the moment the screen opened, formatted as
 * yyyy-MM-dd HH:mm:ss.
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

/**
 * Describe:支付结果
 */
public class PaymentSuccessActivity extends BaseTitleActivity {


    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        String state = intent.getStringExtra("state");
        tvPayType.setText("支付方式：" + state);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The zone is fixed at GMT+08, so the shown clock time does not depend on the device's
        // time zone setting. The time is read locally when the screen opens and is not taken from
        // the payment result.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        tvPayTime.setText("支付时间：" + time);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "支付结果";
    }
}
