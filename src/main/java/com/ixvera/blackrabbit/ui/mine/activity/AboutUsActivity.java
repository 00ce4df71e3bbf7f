/*
 * Shows the app's version under the 关于我们 title by formatting BuildConfig.VERSION_NAME into the
 * profile_version string. It reads nothing from the intent, and tv_version must exist in the
 * layout.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.blackrabbit.BuildConfig;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getActionBarTitle() {
        return "关于我们";
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.profile_version, BuildConfig.VERSION_NAME));
    }
}
