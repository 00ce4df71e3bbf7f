package com.ixvera.blackrabbit.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.StatusBarUtil;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.tencent.qcloud.tuicore.TUICore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate: layout, status bar, ButterKnife, EventBus, user info,
 * intent, then initViewsAndEvents().
 */
public abstract class BaseActivity extends QuickActivity {
    protected BaseActivity mActivity;
    protected AppApplication mApplication;
    /** The logged-in account; null when logged out. */
    protected UserDataInfo userInfo;

    protected abstract int getContentViewLayoutID();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initViewsAndEvents();

    /** Status bar colour resource. R.color.transparent lays the layout under the bar. */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /** true: a see-through status bar over the layout, light icons (full-screen pictures). */
    protected boolean setStatusBarTrans() {
        return false;
    }

    /** Subscribers are registered unless a screen returns false. */
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mApplication = AppApplication.getInstance();
        setContentView(getContentViewLayoutID());
        initStatusBar();
        ButterKnife.bind(this);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initUserInfo();
        getIntentData(getIntent());
        initViewsAndEvents();
    }

    private void initStatusBar() {
        if (setStatusBarTrans()) {
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        } else if (getStatusBarColor() == R.color.transparent) {
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
            StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        } else {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            // dark icons on the light bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Reads the current account into userInfo. */
    protected void initUserInfo() {
        userInfo = AppApplication.getInstance().userInfo;
    }

    /** App-wide events: after login or logout the account is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("EB_LOGIN_SUCCESS".equals(event) || "LOGOUT_SUCCESS".equals(event)) {
            initUserInfo();
        }
    }

    /** Puts the drawable resId to the left of the text. */
    public void setDrawableLeft(@DrawableRes int resId, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /** Opens the one-to-one IM chat with this user. */
    public void startChatActivity(String userId, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", userId);
        bundle.putString("chatName", nickName);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
