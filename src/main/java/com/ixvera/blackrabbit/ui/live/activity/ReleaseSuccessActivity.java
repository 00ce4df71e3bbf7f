/*
 * Shows a release-success screen whose title comes from getActionBarTitle and whose one text view
 * shows the moment the screen was set up.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ReleaseSuccessActivity extends BaseTitleActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The pattern uses a 24-hour clock, and the fixed GMT+08 zone makes the shown time ignore
        // the device's zone; for example, an instant of 00:00:00 UTC prints as 08:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The prefix means "release time:" and is followed directly by the formatted time.
        tvTime.setText("发布时间：" + time);
    }
    @Override
    protected String getActionBarTitle() {
        return "发布成功";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_success;
    }

}
