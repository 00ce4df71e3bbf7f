/*
 * Reads the end-of-live figures passed in the intent and writes each one into its own TextView,
 * after its localized label and a full-width colon. The back button only finishes.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.ui.live.bean.EndLiveBean;

/**
 * 直播结束：the figures of the live that OpenLiveActivity ended (extra "endLiveBean").
 */
public class LiveCloseActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_close;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Null when the extra is absent; the four TextViews then keep the layout's text.
        EndLiveBean bean = (EndLiveBean) getIntent().getSerializableExtra("endLiveBean");
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_duration)).setText(getString(R.string.open_live_duration) + "：" + bean.getShowDuration());
            ((TextView) findViewById(R.id.tv_money)).setText(getString(R.string.open_live_money) + "：" + bean.getTotalMoney());
            ((TextView) findViewById(R.id.tv_followers)).setText(getString(R.string.open_live_followers) + "：" + bean.getFollowersCount());
            ((TextView) findViewById(R.id.tv_chat_num)).setText(getString(R.string.open_live_chat_num) + "：" + bean.getChatNum());
        }
        // Bound even without a bean, so the screen can always be left.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
