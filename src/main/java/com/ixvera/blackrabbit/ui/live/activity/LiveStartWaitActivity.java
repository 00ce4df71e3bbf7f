/*
 * Shows a camera preview before going live and asks the server to start the room once the user has
 * ticked the agreement. initViewsAndEvents requests camera and microphone, starts the preview only
 * if both are granted, and fetches the anchor-instructions config that the agreement link opens.
 * Tapping start posts the room id; on success it opens OpenLiveActivity with the room and
 * camera-side flag and finishes. The isClearPush flag decides whether onPause stops the pusher or
 * it is left for onDestroy.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.permissionx.guolindev.PermissionX;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 开启直播准备界面
 */
public class LiveStartWaitActivity extends BaseTitleActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.tv_start_live)
    TextView tvStartLive;
    @BindView(R.id.iv_check_state)
    ImageView ivCheckState;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Agreement tick state, toggled by iv_check_state and starting false; starting the live is
     * refused while it is false.
     */
    private boolean isCheckState;
    /**
     * Created only after both permissions are granted, so it stays null when either is denied;
     * each later use checks for null.
     */
    private TXLivePusher mLivePusher;
    /**
     * When true, onPause tears down the pusher. It is set only when the user starts the live, and
     * reset when that request fails. Opening the convention page resets it so the preview survives
     * that trip.
     */
    private boolean isClearPush = false;
    /**
     * Read from the intent extra "liveRoomBean"; its id is posted to start the live and the bean
     * itself is forwarded to the next screen.
     */
    private LiveRoomBean mLiveRoomBean;
    /**
     * Starts false and flips on each real camera switch, so it records whether the camera differs
     * from the initial one; passed on as isSwitchCamera.
     */
    private boolean isSwitchCamera;
    /**
     * Agreement config; null until systemConfiguration succeeds, and it stays null if that request
     * fails.
     */
    private SystemConfigBean mBean;


    @Override
    protected String getActionBarTitle() {
        return "准备直播";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_start_wait;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so the content sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mLiveRoomBean = (LiveRoomBean) getIntent().getSerializableExtra("liveRoomBean");
        //开启动态申请权限
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    // With any denial nothing is created, the preview stays blank and the switch
                    // button does nothing.
                    if (allGranted)
                        initLivePush();
                });
        initText();
        systemConfiguration();
    }

    private void initLivePush() {
        mLivePusher = new TXLivePusher(mActivity);
        mLivePusher.setVideoQuality(2, true, true);
        // Renders the camera into the bound TXCloudVideoView; nothing is pushed from this screen.
        mLivePusher.startCameraPreview(videoView);
    }

    private void initText() {
        // The second string marks the clickable part within the first.
        dtvView.setTitle(mActivity, getResources().getColor(R.color.colorTheme), "已阅读并同意《直播公约》", "《直播公约》")
                .setProtocolClickeListner((position, text) -> {
                    // Position 0 is the first clickable span, the only one given here.
                    if (position == 0) {
                        isClearPush = false;
                        // Before the config response arrives, or after it fails, tapping the link
                        // does nothing.
                        if (mBean != null) {
                            BaseGoto.toWebView(mActivity, "直播公约", mBean.getAnchorInstructions());
                        }
                    }
                });
    }

    private void systemConfiguration() {
        // Asks for the anchorInstructions config group; the result only feeds the agreement link.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "anchorInstructions")
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Stored for later link taps; nothing is shown on either success or failure.
                mBean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @OnClick({R.id.tv_start_live, R.id.iv_check_state, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // the pusher only exists once camera and audio permissions were granted
                if (mLivePusher != null) {
                    // Flipped only when a switch really happens, so the flag keeps matching the
                    // camera in use.
                    isSwitchCamera = !isSwitchCamera;
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.iv_check_state:
                isCheckState = !isCheckState;
                ivCheckState.setImageResource(isCheckState ? R.mipmap.login_check : R.mipmap.login_no_check);
                break;
            case R.id.tv_start_live:
                // Example: unchecked, the tap shows a toast and returns, leaving isClearPush and
                // the preview untouched.
                if (!isCheckState) {
                    toast("请阅读并同意直播公约");
                    return;
                }
                // Set before the request so that a pause while it is in flight, or the pause
                // caused by finish() after success, releases the pusher.
                isClearPush = true;
                startLive();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: after a successful start, finish() triggers onPause with the flag true, so the
        // pusher is stopped and nulled here and onDestroy then finds nothing to do.
        if (mLivePusher != null && isClearPush) {
            // Detaches the push listener before the pusher is stopped.
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
            mLivePusher = null;
        }
    }

    private void startLive() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("live/startLive"))
                .addParam("liveId", mLiveRoomBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Bundle bundle = new Bundle();
                // Carries the camera side chosen on this screen.
                bundle.putBoolean("isSwitchCamera", isSwitchCamera);
                bundle.putSerializable("liveRoomBean", mLiveRoomBean);
                bundle.putBoolean("isRequest", false);
                openActivity(OpenLiveActivity.class, bundle);
                // Finishing pauses this screen with isClearPush true, so onPause releases the
                // preview.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // Back to false so a pause after a failed start keeps the preview running for a
                // retry.
                isClearPush = false;
                toast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left without going live (e.g. back): the preview still runs and ends here.
        if (mLivePusher != null) {
            // Only the preview ran here, so stopping it is enough.
            mLivePusher.stopCameraPreview(true);
            mLivePusher = null;
        }
    }

    /**
     * Intent data is read directly in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }
}
