package com.ixvera.blackrabbit;

import android.app.Application;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: holds the logged-in account and starts the SDKs once the user has accepted the
 * privacy policy.
 */
public class AppApplication extends Application {
    /** SDKAppID of the IM / TRTC application. */
    public static final int SDK_APP_ID = 1400714106;

    private static AppApplication instance;

    /** The logged-in account (kept by AccountManger); null when logged out. */
    public UserDataInfo userInfo;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NoHttp.initialize(this);
        // every list's pull-to-refresh header and load-more footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        AccountManger.getInstance(this).getUserInfo();
        // The consent popup stores "isAppFirst" when the policy is accepted; until then no SDK runs.
        if ((Boolean) SPUtils.getInstance().get(this, "isAppFirst", false)) {
            initSDK();
        }
    }

    /**
     * 同意政策后才初始化SDK
     */
    public void initSDK() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMManager.getInstance().initSDK(this, SDK_APP_ID, config, null);
    }
}
