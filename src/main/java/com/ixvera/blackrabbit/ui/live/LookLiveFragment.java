/*
 * Runs the viewer side of a live room. It loads the room by live id, plays the anchor's FLV stream
 * and joins the room's IM group for chat, gifts and control commands. It also enters a TRTC voice
 * room with role 21, the value it switches back to whenever the viewer leaves the mic. Group
 * custom messages drive gift banners, kicks, mutes and the mic state in mMaiState, which
 * setMaiState paints onto the mic button. Gifts are charged by a server call and then broadcast in
 * the group, and recharges go through Alipay or WeChat pay. Every chat line is appended to one
 * shared chatList, and onDestroyView leaves the IM group, the TRTC room and the player.
 */
package com.ixvera.blackrabbit.ui.live;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.bean.UserDemoInfo;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.alipay.sdk.app.PayTask;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.pop.AddLabelPop;
import com.ixvera.blackrabbit.pop.GiftRankPop;
import com.ixvera.blackrabbit.pop.GoldRechargePop;
import com.ixvera.blackrabbit.pop.LiveGiftListPopupWindow;
import com.ixvera.blackrabbit.pop.SharePop;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.live.adapter.ChatMsgAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LianMaiLiveAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LivePersonAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LookLiveGiftBarAdapter;
import com.ixvera.blackrabbit.ui.live.bean.ChatMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.CustomCmdMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveMaiBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemGiftBean;
import com.ixvera.blackrabbit.ui.live.mai.LiveMaiCustomMessage;
import com.ixvera.blackrabbit.ui.live.presenter.WatchShowPresenter;
import com.ixvera.blackrabbit.ui.mine.bean.WxPayBean;
import com.ixvera.blackrabbit.utils.CountDownTool;
import com.ixvera.blackrabbit.utils.PayListenerUtils;
import com.ixvera.blackrabbit.utils.PayResultListener;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.ixvera.blackrabbit.utils.live.LivePusherUtils;
import com.ixvera.blackrabbit.utils.live.LiveRoomPullUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LookLiveFragment extends BaseFragment implements WatchShowPresenter.WatchShowView {
    /**
     * Log tag used by most Log calls in this class; several calls pass the same text as a literal
     * instead.
     */
    private String TAG = "Network request";
    /**
     * Argument key. Its value is read into mLiveId, which both room queries send as liveId.
     */
    public static final String USER_ID = "USER_ID";

    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.riv_live_view)
    RoundedImageView rivLiveView;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rlv_user_photo)
    RecyclerView rlvUserPhoto;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.rl_info)
    LinearLayout rlInfo;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.llyt_user_list)
    LinearLayout llytUserList;
    @BindView(R.id.rl_mai)
    RecyclerView mRvSeat;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_live_tip)
    TextView tvLiveTip;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_mai)
    TextView tvMai;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_gift_rank)
    TextView tvGiftRank;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;

    /**
     * Chat adapter. It is handed the whole chatList again after every append rather than being
     * told about a single new row.
     */
    ChatMsgAdapter mChatMsgAdapter;
    private LivePersonAdapter mPersonAdapter;
    private LianMaiLiveAdapter maiLiveAdapter;
    private WatchShowPresenter mPresenter;
    private LinearLayoutManager mUserManage;
    /**
     * Created in initMai, which runs only after the room query succeeds, so it is null until then.
     * That is why the close button and clearRoom check it before use.
     */
    TRTCCloud mCloud;
    /**
     * Counts down the current mute for this user. It is cancelled and replaced whenever a new mute
     * or unmute command for this user arrives.
     */
    private CountDownTimer muteTimer;
    //当前直播间信息
    LiveRoomBean mLiveRoomBean;
    private SharePop mSharePop;
    private GiftRankPop mGiftRankPop;
    private LiveGiftListPopupWindow mGiftListPopup;
    private GoldRechargePop mGoldRechargePop;
    /**
     * Live id taken from the fragment arguments. It stays empty until initViewsAndEvents runs.
     */
    private String mLiveId = "";
    /**
     * The one list every chat path appends to: join notice, typed text, received text, gifts,
     * joins, leaves, mutes and kicks. The code sets type 1 only for the join notice, type 3 for
     * typed or received text, and type 2 for every event line.
     */
    List<ChatMsgBean> chatList = new ArrayList<>();
    /**
     * Viewer count, set to the size of the list in the latest ANCHOR_SEND_USER command.
     */
    private int mLookCount = 0;
    /**
     * Above zero while this user is muted. It blocks both the chat entry and the mic button, and
     * is cleared by an unmute command or when muteTimer finishes.
     */
    private int userMuteSecond = 0;
    private List<String> mMaiUserList = new ArrayList<>();
    /**
     * Runs for the configured apply interval after a mic request. Its finish resets the mic button
     * to state 1.
     */
    private CountDownTool mCountDownTool;
    /**
     * Minimum interval between mic requests, parsed from the live config when the user applies.
     * The wait toast shows this value.
     */
    private long maiTimeSecond;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_look_live;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Keeps the screen on while the stream is watched.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Sizes the top spacer to the status bar height so the room header sits below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Registered here and removed in onDestroyView, so payment results reach this fragment
        // only while its view exists.
        PayListenerUtils.getInstance(mActivity).addListener(payResultListener);
        mLiveId = getArguments().getString(USER_ID);
        // Created before enterLiveRoom because startPlay, reached from that request's callback,
        // reads the presenter's play listener.
        mPresenter = new WatchShowPresenter(mActivity, this);
        initPop();
        initChatAdapter();
        // The request is asynchronous. Playback, IM and the voice room are all set up in its
        // success callback, after the adapters and popups built here already exist.
        enterLiveRoom();
        initGift();
        initImListener();
        // Type 1 only fills the live tip text. Type 2 is reserved for applying to speak.
        loadLiveConfig(1);
    }

    /**
     * Fetches the room by mLiveId and, on success, runs the whole room setup. On failure it tells
     * the user the anchor is offline and closes the screen.
     */
    private void enterLiveRoom() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/queryGroupLiveById"))
                .addParam("liveId", mLiveId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A response that does not parse to a room closes the activity before
                        // anything reads mLiveRoomBean.
                        mLiveRoomBean = JSONUtils.jsonString2Bean(data, LiveRoomBean.class);
                        if (mLiveRoomBean == null) {
                            getActivity().finish();
                            return;
                        }
                        // Order of setup: header UI, then playback, then IM, then the TRTC voice
                        // room. initIM and initMai read the group id and voice room id from the
                        // room just parsed.
                        initContent();
                        startPlay();
                        initIM();
                        initMai();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Toast, pusher close and IM clear are posted to the UI thread, while
                        // finish below is called directly on the callback's thread.
                        getActivity().runOnUiThread(() -> {
                            toast("主播已下线，请观看其他直播");
                            LivePusherUtils.getInstance().closePusher();
                            IMUtils.clearIm();
                        });
                        getActivity().finish();

                    }
                });
    }

    protected String mMainSeatUserId;

    /**
     * Enters the TRTC room named by the room's voice room id, using the signed-in user's id and
     * user signature. It stays listening until an anchor agreement or invitation switches its role
     * to speaker.
     */
    private void initMai() {
        mCloud = TRTCCloud.sharedInstance(mActivity);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = AppApplication.SDK_APP_ID;
        //观众操作
        params.userId = userInfo.getUserinfo().getId();
        params.roomId = mLiveRoomBean.getVoiceRoomId();
        params.userSig = userInfo.getUserinfo().getUsersig();
        // 21 is the same role value that hanging up, a mute, being taken off the mic and being
        // kicked all pass to switchRole.
        params.role = 21;
        mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // The listener is attached after enterRoom is called; its callbacks only log.
        mCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                super.onEnterRoom(elapsed);
                // TRTC reports success with a positive elapsed time and failure with a
                // non-positive one; both cases are only logged.
                Log.e(TAG, "onEnterRoom: " + elapsed + "==" + (elapsed > 0 ? "进入连麦房间成功" : "进入连麦房间失败"));
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                Log.e(TAG, "onError: " + errCode + "--===--" + errMsg);
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {
                super.onSwitchRole(errCode, errMsg);

            }
        });
    }

    /**
     * Mic state for this viewer: 1 can apply, 2 has applied and waits out the interval, 3 is on
     * the mic. Only 1, 2 and 3 are given an icon.
     */
    int mMaiState = 1;

    /**
     * Paints the mic button for mMaiState. For example, state 3 shows the exit icon with the
     * hang-up text, while 1 and 2 share the chat text but differ in icon.
     */
    void setMaiState() {
        // The bound view is gone after the view is destroyed, and timers and IM callbacks can
        // still call this afterwards.
        if (tvMai == null) return;
        if (mMaiState == 1) {
            setDrawableTop(R.mipmap.mai_state, tvMai);
            tvMai.setText("聊天");
        } else if (mMaiState == 2) {
            setDrawableTop(R.mipmap.mai_stop_user, tvMai);
            tvMai.setText("聊天");
        } else if (mMaiState == 3) {
            setDrawableTop(R.mipmap.mai_exit_user, tvMai);
            tvMai.setText("挂断");
        }
    }

    /**
     * Puts a drawable above the text of a TextView. Any exception, such as a missing resource, is
     * swallowed and the button keeps its old icon.
     */
    public void setDrawableTop(int res, TextView tv) {
        try {
            Drawable drawable = mActivity.getResources().getDrawable(res);
            // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
            // minimum size first or nothing would be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the anchor's avatar in both the header and the live preview image, plus the anchor's
     * nickname.
     */
    private void initContent() {
        if (mLiveRoomBean != null) {
            ImageUtils.getPic(mLiveRoomBean.getUserAvatar(), rivHead, mActivity);
            ImageUtils.getPic(mLiveRoomBean.getUserAvatar(), rivLiveView, mActivity);
            tvName.setText(mLiveRoomBean.getUserNickname());

        }
    }

    /**
     * Updates the viewer count text and the count badge on the UI thread, because the caller runs
     * inside an IM callback.
     */
    private void showLookCount() {
        getActivity().runOnUiThread(() -> {
            tvNum.setText(mLookCount + "人观看");
            // The badge is shown only when someone is counted. For example, 0 hides it and the
            // text reads "0人观看", while 4 shows a badge of 4.
            if (mLookCount > 0) {
                tvCount.setVisibility(View.VISIBLE);
            } else {
                tvCount.setVisibility(View.GONE);
            }
            tvCount.setText(mLookCount + "");
        });
    }

    /**
     * Sets up the library layout that stacks small gift banners and makes a tap on a banner's head
     * open that sender's profile.
     */
    private void initGift() {
        LookLiveGiftBarAdapter liveGiftBarAdapter = new LookLiveGiftBarAdapter(mActivity);
        liveGiftBarAdapter.setOnItemHeadClick(userId -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            openActivity(OtherUserActivity.class, bundle);
        });
        galtLittleGift.setGiftAdapterAndCallBack(liveGiftBarAdapter);
        // At most three banners at once, each shown for 6000 ms and hidden with a left-side
        // vertical animation. The remaining flags are passed to the library as they stand.
        galtLittleGift.setMaxShowCount(3);
        galtLittleGift.setHidenAnim(R.anim.follow_anim_from_left_vertical_hidden);
        galtLittleGift.setShowDuration(6000);
        galtLittleGift.setMustAnimHide(true);
        galtLittleGift.setAllowAcrossAnimBug(false);
        galtLittleGift.setThanQueueClearFirstAndNotAddQueue(false);
        galtLittleGift.setCacheVewCount(3);
        galtLittleGift.setThanMaxShowClearZero(true);
    }

    /**
     * Maps a gift command onto the banner library's user and gift models. The name field, for
     * example "打赏了" plus the gift name, becomes the banner title and the thumbs URL becomes its
     * image.
     */
    private void showGiftAnimation(CustomCmdMsgBean.DataBean dataBean) {
        UserDemoInfo user = new UserDemoInfo();
        user.setName(dataBean.getUserName());
        user.setUserId(dataBean.getUserId());
        user.setPortraitUri(dataBean.getUserAvatar());
        GiftDemoModel gift = new GiftDemoModel();
        gift.setImage(dataBean.getThumbs());
        gift.setTitle(dataBean.getName());
        galtLittleGift.showNewGift(mActivity, user, gift);
    }

    /**
     * Creates the share, gift ranking, gift list and recharge popups, then wires their callbacks.
     */
    private void initPop() {
        //分享
        mSharePop = new SharePop(mActivity);
        mSharePop.setPopupGravity(Gravity.BOTTOM);
        //礼物贡献榜
        mGiftRankPop = new GiftRankPop(mActivity);
        mGiftRankPop.setPopupGravity(Gravity.BOTTOM);
        //送礼物
        mGiftListPopup = new LiveGiftListPopupWindow(mActivity);
        mGiftListPopup.setAnimationStyle(R.style.bottomMenuAnim);
        //余额不足充值
        mGoldRechargePop = new GoldRechargePop(mActivity);
        mGoldRechargePop.setPopupGravity(Gravity.BOTTOM);

        // Must run after all four popups exist, because it installs listeners on each of them and
        // builds the mic countdown.
        initClick();
    }

    private void initClick() {

        // Share callbacks: a platform share after the install check, or a report on the anchor.
        mSharePop.setOnShareContent(new SharePop.OnShareContent() {
            @Override
            public void shareCount(int type, SystemConfigBean bean) {
                // 1 is a WeChat chat, 2 is WeChat Moments and 3 is QQ, each once its app is installed
                if (type == 3 ? !PlatformUtils.isQQClientAvailable(mActivity) : !PlatformUtils.isWeixinAvilible(mActivity)) {
                    // The toast names the client that the check above tested: QQ for type 3 and
                    // WeChat for any other type.
                    toast(type == 3 ? "暂未安装QQ" : "暂未安装微信");
                    return;
                }
                shareToPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : type == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ, bean);
            }

            @Override
            public void onReport() {
                // Opens the report screen with type 1 and the anchor's user id.
                Goto.goReportActivity(mActivity, 1, mLiveRoomBean.getUserId());
            }
        });

        // The recharge popup returns the chosen amount and whether Alipay was picked. The amount
        // goes to the server as sourceId either way.
        mGoldRechargePop.setOnMoneyShow((money, is_ali) -> {
            if (is_ali) {
                baoPay(money);
            } else {
                wxPay(money);
            }
        });

        mGiftListPopup.setOnButtonClickListener(new LiveGiftListPopupWindow.OnButtonClickListener() {

            @Override
            public void OnClickSelectGiftInfo(SystemGiftBean gift, int number) {
                // The gift request carries only the live id and the gift id; the selected number
                // is not sent.
                sendLiveGift(gift);
            }

            @Override
            public void OnMoney() {
                // Refreshes the recharge options before the popup is shown.
                mGoldRechargePop.setContent();
                mGoldRechargePop.showPopupWindow();
            }
        });
        // Only finish does any work; ticks are ignored.
        mCountDownTool = new CountDownTool() {
            @Override
            protected void onTick(long millisUntilFinished) {

            }

            @Override
            protected void finish() {
                // After the interval ends with no agreement, the mic button returns to state 1 so
                // the user can apply again.
                mMaiState = 1;
                setMaiState();
            }
        };
    }

    /**
     * Asks the server for WeChat prepay parameters under the "result" node. If they do not parse,
     * nothing happens and no message is shown.
     */
    private void wxPay(String money) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("pay/wxPay"))
                .addParam("sourceId", money)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        WxPayBean wxPayBean = JSONUtils.parseObject(JSONUtils.getNoteJson(data, "result"), WxPayBean.class);
                        if (wxPayBean != null) {
                            wxPay(wxPayBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });

    }

    /**
     * Asks the server for an Alipay order string under the "result" node and hands it to aliPay. A
     * failed request only shows the server message.
     */
    private void baoPay(String money) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("pay/aliPay"))
                .addParam("sourceId", money)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        aliPay(JSONUtils.getNoteJson(data, "result"));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread and the result is
     * handled back on the UI thread.
     */
    private void aliPay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(payInfo, true);
            getActivity().runOnUiThread(() -> {
                String resultStatus = result.get("resultStatus");
                // Only status "9000" counts as paid; it refreshes the balance in both popups.
                // Every other status is reported as a cancel.
                if (resultStatus.equals("9000")) {
                    if (mGiftListPopup != null) {
                        mGiftListPopup.setContent(userInfo.getUserinfo().getId());
                    }
                    if (mGoldRechargePop != null) {
                        mGoldRechargePop.setContent();
                    }
                    toast("支付成功！");
                } else {
                    toast("支付取消！");
                }
            });
        };
        // 支付需在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers the app id and sends a PayReq built from the server's fields, with "Sign=WXPay" as
     * the fixed package value. The outcome is not returned to this method.
     */
    private void wxPay(WxPayBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(bean.getAppid());

        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.sign = bean.getSign();
        api.sendReq(payReq);
    }

    /**
     * 发送礼物
     *
     * @param giftInfoBean
     */
    private void sendLiveGift(SystemGiftBean giftInfoBean) {
        // Two steps: the server records the gift, and only then is a LIVE_SEND_GIFT custom message
        // sent to the room's group. A failure in the first step shows the server message and sends
        // nothing.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/liveGift/giveGift"))
                .addParam("liveId", mLiveRoomBean.getId())
                .addParam("giftId", giftInfoBean.getId())
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The message carries the gift image, id and the text "打赏了" plus the gift
                        // name. The sender's id, nickname and avatar are passed alongside it.
                        CustomCmdMsgBean.DataBean bean = new CustomCmdMsgBean.DataBean();
                        bean.setCmd(IMUtils.LIVE_SEND_GIFT);
                        bean.setThumbs(giftInfoBean.getGiftUrl());
                        bean.setName("打赏了" + giftInfoBean.getGiftName());
                        bean.setId(giftInfoBean.getId());
                        IMUtils.sendGroupCustomMessage(bean, userInfo.getUserinfo().getId(), userInfo.getUserinfo().getNickName(), userInfo.getUserinfo().getAvatar(), mLiveRoomBean.getGroupId(), new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                // The sender's own banner and chat line appear only after the IM
                                // send succeeds. If the IM send fails, the server call has already
                                // gone through and nothing is shown.
                                showGiftAnimation(bean);

                                if (StringUtils.isEmpty(bean.getName())) {
                                    return;
                                }
                                ChatMsgBean chatMsgBean = new ChatMsgBean();
                                chatMsgBean.setType(2);
                                chatMsgBean.setNickname(userInfo.getUserinfo().getNickName());
                                chatMsgBean.setContent(bean.getName());
                                chatList.add(chatMsgBean);
                                mChatMsgAdapter.setList(chatList);
                                // Scrolls to the newest line once the list holds more than one
                                // line and the view still exists.
                                if (chatList.size() > 1 && rvView != null) {
                                    rvView.smoothScrollToPosition(chatList.size() - 1);
                                }
                            }

                            @Override
                            public void onError(int code, String s) {
                                //发送失败
                            }
                        });

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Dispatches taps on the header, the gift and rank buttons, follow, mic, chat entry, share and
     * close.
     */
    @OnClick({R.id.iv_close, R.id.riv_live_view, R.id.tv_gift, R.id.tv_gift_rank, R.id.tv_follow, R.id.tv_mai, R.id.riv_head, R.id.et_content, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Asks for confirmation before leaving the room.
                showTwoDialog("提醒", "您确定关闭直播？",
                        "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                // Leaves the TRTC room before finishing. The IM group and the
                                // player are released later in onDestroyView.
                                if (mCloud != null) {
                                    mCloud.exitRoom();
                                }
                                getActivity().finish();
                            }

                            @Override
                            public void leftClick() {

                            }
                        });
                break;
            case R.id.riv_head:
            case R.id.riv_live_view:
                Bundle bundle = new Bundle();
                // Both the head and the live preview open the anchor's profile, passing the anchor
                // id and the live id.
                bundle.putString("userId", mLiveRoomBean.getUserId());
                bundle.putString("liveId", mLiveRoomBean.getId());
                openActivity(OtherUserActivity.class, bundle);
                break;
            case R.id.tv_follow:
                followAnchor(mLiveRoomBean.getUserId());
                break;
            case R.id.tv_gift:
                // Reloads the gift list for the current user before showing it at the bottom of
                // the window.
                mGiftListPopup.setContent(userInfo.getUserinfo().getId());
                mGiftListPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_gift_rank:
                mGiftRankPop.setContent(mLiveRoomBean.getId());
                mGiftRankPop.showPopupWindow();
                break;
            case R.id.tv_mai:
                // A muted user cannot use the mic button at all.
                if (userMuteSecond > 0) {
                    toast("您目前被禁言了");
                    return;
                }
                // Storage and audio recording permissions are needed. If any is denied, the tap
                // does nothing.
                PermissionX.init(mActivity)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // In state 1, the user confirms and then loadLiveConfig(2) sends
                                // the request and starts the wait.
                                if (mMaiState == 1) {
                                    showTwoDialog("申请直播间内聊天", "需要主播同意",
                                            "取消", "确定", new QuickActivity.IDialogListener() {
                                                @Override
                                                public void rightClick() {
                                                    loadLiveConfig(2);
                                                }

                                                @Override
                                                public void leftClick() {

                                                }
                                            });
                                } else if (mMaiState == 2) {
                                    // The toast shows the configured interval, not the time left.
                                    // For example, with an interval of 60 it always reads "60s…".
                                    toast(maiTimeSecond + "s内不可重复申请，耐心等待吧");
                                } else if (mMaiState == 3) {
                                    showTwoDialog("提示", "是否挂断该连麦",
                                            "取消", "确定", new QuickActivity.IDialogListener() {
                                                @Override
                                                public void rightClick() {
                                                    // Hanging up here only drops back to role 21 and
                                                    // stops the microphone; no message is sent to the
                                                    // group.
                                                    mCloud.switchRole(21);
                                                    mCloud.stopLocalAudio();
                                                    mMaiState = 1;
                                                    setMaiState();
                                                }

                                                @Override
                                                public void leftClick() {

                                                }
                                            });
                                }
                            }
                        });

                break;
            case R.id.et_content:
                // A muted user cannot open the chat input.
                if (userMuteSecond > 0) {
                    toast("您目前被禁言了");
                    return;
                }
                showTalkPop();
                break;
            case R.id.tv_share:
                // Fills the share popup with the room theme and the anchor's avatar before showing
                // it.
                mSharePop.setContent(mLiveRoomBean.getTheme(), mLiveRoomBean.getUserAvatar());
                mSharePop.showPopupWindow();
                break;
        }
    }

    /**
     * 获取直播配置：type为1时显示直播提示，否则按配置的间隔发起连麦申请
     *
     * @param type
     */
    final void loadLiveConfig(int type) {
        // Both modes fetch the same liveConfig group, so the apply interval is read fresh each
        // time the user applies.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "liveConfig")
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SystemConfigBean bean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                        if (type == 1) {
                            // Type 1 only fills the tip text.
                            tvLiveTip.setText(bean.getLiveTips());
                        } else {
                            //连麦申请
                            maiTimeSecond = Long.parseLong(bean.getMinInterval());
                            // Sends the apply message first, then starts the countdown for the
                            // interval and moves the button to state 2.
                            LiveMaiCustomMessage.userSendMai(userInfo.getUserinfo(), mLiveRoomBean.getGroupId());
                            mCountDownTool.setTotalTime(maiTimeSecond);
                            mCountDownTool.start();
                            mMaiState = 2;
                            setMaiState();
                        }
                    }

                    // On failure nothing changes, so the button stays in state 1.
                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Follows the anchor, sending the live id along, then re-reads the room so the follow button
     * reflects the new state.
     */
    private void followAnchor(String followersUserId) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("user/userFollowersFans/add"))
                .addParam("followersUserId", followersUserId)
                .addParam("liveId", mLiveRoomBean.getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("关注成功");
                        showLiveRoom();

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Refreshes the follow state every time the fragment resumes, such as after returning from the
     * anchor's profile opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLiveRoom();
    }

    /**
     * Re-queries the same room. It replaces mLiveRoomBean when the response parses and only
     * updates the follow button.
     */
    private void showLiveRoom() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/queryGroupLiveById"))
                .addParam("liveId", mLiveId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mLiveRoomBean = JSONUtils.jsonString2Bean(data, LiveRoomBean.class);
                        if (mLiveRoomBean != null) {
                            // isFollow equal to 1 hides the follow button; any other value shows
                            // it.
                            tvFollow.setVisibility(mLiveRoomBean.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Opens a fresh input popup for each tap and sends the text to the room's group when the user
     * submits.
     */
    private void showTalkPop() {
        AddLabelPop addLabelPop = new AddLabelPop(mActivity);
        // Focusable so the input field can receive the soft keyboard.
        addLabelPop.setFocusable(true);
        addLabelPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        addLabelPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addLabelPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        addLabelPop.setAddLabelListener(content -> {
            IMUtils.sendTextMsg(content, mLiveRoomBean.getGroupId(), V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    Log.e("dev", "发送成功------------" + v2TIMMessage.getGroupID() + "  " + v2TIMMessage.getTextElem().getText());
                    // The sender's line is added only when the sent message belongs to this room's
                    // group and its text is not empty, as type 3 with the user's own nickname.
                    if (mLiveRoomBean.getGroupId().equals(v2TIMMessage.getGroupID())) {
                        if (StringUtils.isEmpty(v2TIMMessage.getTextElem().getText())) {
                            return;
                        }
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setType(3);
                        chatMsgBean.setNickname(userInfo.getUserinfo().getNickName());
                        chatMsgBean.setContent(v2TIMMessage.getTextElem().getText());
                        chatList.add(chatMsgBean);
                        mChatMsgAdapter.setList(chatList);
                        if (chatList.size() > 1 && rvView != null) {
                            rvView.smoothScrollToPosition(chatList.size() - 1);
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
            // The popup closes as soon as the send is queued, before the outcome is known. A
            // failed send is silent.
            addLabelPop.dismiss();
        });
    }

    /**
     * Binds the player to the video view, starts FLV playback of the room's pull URL, then reveals
     * the chat entry.
     */
    private void startPlay() {
        initPullView(getPullConfig());
        LiveRoomPullUtils.getInstance().startPlay(mLiveRoomBean.getPullUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        etContent.setVisibility(View.VISIBLE);
    }

    /**
     * Player config with automatic cache-time adjustment.
     */
    public TXLivePlayConfig getPullConfig() {
        return LiveRoomPullUtils.getInstance().setAutoAdjustCacheTime(true).build();
    }

    /**
     * A null config falls back to getPullConfig. The player renders full-fill in portrait and
     * reports to the presenter's listener.
     */
    public void initPullView(TXLivePlayConfig build) {
        if (build == null) {
            build = getPullConfig();
        }
        LiveRoomPullUtils.getInstance().initPullConfig(mActivity, build);
        LiveRoomPullUtils.getInstance().setPlayerView(videoView);
        LiveRoomPullUtils.getInstance().setPlayListener(mPresenter.itxLivePlayListener);
        LiveRoomPullUtils.getInstance().setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        LiveRoomPullUtils.getInstance().setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
    }

    /**
     * 聊天列表、连麦列表和观众头像列表
     */
    private void initChatAdapter() {
        mChatMsgAdapter = new ChatMsgAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mChatMsgAdapter);


        maiLiveAdapter = new LianMaiLiveAdapter(false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvSeat.setLayoutManager(manager);
        mRvSeat.setAdapter(maiLiveAdapter);


        {
            mPersonAdapter = new LivePersonAdapter();
            mUserManage = new LinearLayoutManager(mActivity);
            mUserManage.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvUserPhoto.setLayoutManager(mUserManage);
            rlvUserPhoto.setAdapter(mPersonAdapter);
        }
        // Empty seats have no user id, so tapping one does nothing; a filled seat opens that
        // user's profile.
        maiLiveAdapter.setOnItemClickListener((adapter, view, pos) -> {
            LiveMaiBean liveMaiBean = maiLiveAdapter.getData().get(pos);
            if (TextUtils.isEmpty(liveMaiBean.getUserId())) return;
            Bundle bundle1 = new Bundle();
            bundle1.putString("userId", liveMaiBean.getUserId());
            openActivity(OtherUserActivity.class, bundle1);
        });
    }

    /**
     * Registers a global group listener that only logs kicks, member changes, dismissal and group
     * info changes. The listener that acts on these events is added in initGroupIM.
     */
    private void initImListener() {
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                Log.e(TAG, "onMemberKicked: " + opUser.getNickName());
            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                for (int i = 0; i < v2TIMGroupMemberChangeInfoList.size(); i++) {
                    Log.e(TAG, "onMemberInfoChanged: " + v2TIMGroupMemberChangeInfoList.get(i).getUserID());
                }
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                Log.e(TAG, "onGroupDismissed: " + opUser.getNickName());

            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                for (int i = 0; i < changeInfos.size(); i++) {
                    Log.e(TAG, "onGroupInfoChanged: " + changeInfos.get(i).getKey());
                }

            }
        });
    }

    /**
     * Without a user or user id it only offers a login dialog, and no group is joined.
     */
    private void initIM() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserinfo().getId())) {
            showLogin();
        } else {
            initGroupIM();
        }
    }

    /**
     * Sets the IM profile, joins the room's group, then registers the message and group event
     * handlers.
     */
    private void initGroupIM() {
        refreshImUserInfo();
        // A room with no group id gets no chat, gift or mic handling at all.
        if (mLiveRoomBean == null || TextUtils.isEmpty(mLiveRoomBean.getGroupId())) return;
        joinLiveRoom();
        IMUtils.receiveMsg(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // Text from other groups is ignored. Empty text is dropped, and each remaining
                // message becomes a type 3 line under the sender's nickname.
                if (groupID.equals(mLiveRoomBean.getGroupId())) {
                    getActivity().runOnUiThread(() -> {
                        if (StringUtils.isEmpty(text)) {
                            return;
                        }
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setType(3);
                        chatMsgBean.setNickname(sender.getNickName());
                        chatMsgBean.setContent(text);
                        chatList.add(chatMsgBean);
                        mChatMsgAdapter.setList(chatList);
                        if (chatList.size() > 1 && rvView != null) {
                            rvView.smoothScrollToPosition(chatList.size() - 1);
                        }
                    });
                }

            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                // The payload is decoded with the platform default charset and parsed as JSON.
                // Unlike text messages, custom ones are not filtered by group id.
                String s = new String(customData);
                Log.e("Network request", "onRecvGroupCustomMessage获取到自定义信息-----" + s);
                CustomCmdMsgBean customCmdMsgBean = new Gson().fromJson(s, CustomCmdMsgBean.class);
                CustomCmdMsgBean.DataBean dataBean = customCmdMsgBean.getData();
                if (dataBean == null) {
                    return;
                }
                // Gifts show a banner, kicks and blacklisting share blackKickOut, mutes are
                // handled inline, and every other command goes to handleMaiCmd.
                if (dataBean.getCmd() == IMUtils.LIVE_SEND_GIFT) {//礼物
                    showGiftAnimation(dataBean);
                } else if (dataBean.getCmd() == IMUtils.KICK_OUT_LIVE || dataBean.getCmd() == IMUtils.ADD_TO_BLACKLIST) {
                    blackKickOut(dataBean);
                } else if (dataBean.getCmd() == IMUtils.MUTE_LIVE_USER) {//禁言
                    int second = dataBean.getSecondsTime();
                    boolean isShowAll = dataBean.isShowAll();

                    boolean isMute = dataBean.isMute();
                    // Any mute with a name text is announced to everyone as a type 2 line with no
                    // nickname.
                    if (!StringUtils.isEmpty(dataBean.getName())) {
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setType(2);
                        chatMsgBean.setNickname("");
                        chatMsgBean.setContent(dataBean.getName());
                        chatList.add(chatMsgBean);
                        mChatMsgAdapter.setList(chatList);
                        if (chatList.size() > 1 && rvView != null) {
                            rvView.smoothScrollToPosition(chatList.size() - 1);
                        }
                    }
                    // Only a mute or unmute aimed at this user changes local state.
                    if (dataBean.getUserId().equals(userInfo.getUserinfo().getId())) {
                        //自己被禁言
                        if (isMute) {//禁言，同时终止连麦

                            // The hint shows whole minutes by integer division. For example, 300
                            // seconds shows 5 minutes, 90 shows 1 and 30 shows 0.
                            userMuteSecond = second;
                            if (isShowAll) {
                                etContent.setHint("主播把您全场禁言了");
                            } else {
                                etContent.setHint("主播把您禁言了" + second / 60 + "分钟");
                            }
                            // A mute also takes the user off the mic and resets the button to
                            // state 1.
                            mCloud.switchRole(21);
                            mCloud.stopLocalAudio();
                            mMaiState = 1;
                            setMaiState();
                        } else {//取消禁言
                            userMuteSecond = 0;
                            etContent.setHint("聊点什么吧...");
                        }

                        // A new mute or an unmute replaces the running timer.
                        if (muteTimer != null) muteTimer.cancel();
                        // Counts down the mute, for example 300 seconds as 300000 ms. The product
                        // is computed in int, so values above 2147483 seconds wrap around.
                        if (userMuteSecond > 0) muteTimer = new CountDownTimer(userMuteSecond * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                cancel();
                                // When the mute runs out, this user's client broadcasts
                                // CANCEL_MUTE and restores the chat hint.
                                cancelMute();
                                userMuteSecond = 0;
                                etContent.setHint("聊点什么吧...");
                            }
                        }.start();


                    }
                } else {//互动连麦

                    // Exceptions from the mic handling are swallowed so one bad command does not
                    // break the listener.
                    try {
                        handleMaiCmd(dataBean);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);

                String s = new String(customData);
                Log.e("Network request", "onRecvC2CCustomMessage获取到自定义信息-----" + s);
                // Direct messages are parsed the same way, but only gift commands act.
                CustomCmdMsgBean customCmdMsgBean = new Gson().fromJson(s, CustomCmdMsgBean.class);
                CustomCmdMsgBean.DataBean dataBean = customCmdMsgBean.getData();
                if (dataBean == null) {
                    return;
                }
                if (dataBean.getCmd() == IMUtils.LIVE_SEND_GIFT) {//礼物
                    showGiftAnimation(dataBean);
                }
            }
        });

        IMUtils.receiveGroupEvents(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                // Join and leave events from other groups are ignored.
                if (!groupID.equals(mLiveRoomBean.getGroupId())) return;
                getActivity().runOnUiThread(() -> {
                    // Only the first member of an enter batch is announced. For example, three
                    // members entering together produce one line naming the first.
                    if (memberList.size() > 0) {
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setType(2);
                        chatMsgBean.setNickname(memberList.get(0).getNickName());
                        chatMsgBean.setContent("进来陪你聚会聊天");
                        chatList.add(chatMsgBean);
                        mChatMsgAdapter.setList(chatList);
                    }
                });
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                if (!groupID.equals(mLiveRoomBean.getGroupId())) return;
                getActivity().runOnUiThread(() -> {
                    // A null member produces no line. Join and leave lines do not scroll the list.
                    if (member != null) {
                        Log.e("Network request", "离开直播---" + member.getNickName());
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setType(2);
                        chatMsgBean.setNickname(member.getNickName());
                        chatMsgBean.setContent("离开房间");
                        chatList.add(chatMsgBean);
                        mChatMsgAdapter.setList(chatList);
                    }
                });
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                // When the group is dismissed, the viewer is told the anchor is offline, leaves
                // and clears IM, then the activity finishes.
                getActivity().runOnUiThread(() -> {
                    toast("主播已下线，请观看其他直播");
                    LivePusherUtils.getInstance().closePusher();
                    IMUtils.exitLiveRoom(mLiveRoomBean.getGroupId(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("Network request", "onGroupDismissed退出直播间成功------------");
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("Network request", "onGroupDismissed退出直播间失败-------" + i + "==" + s);
                        }
                    });
                    IMUtils.clearIm();
                });
                // finish is called at once, outside the UI-thread block posted above.
                getActivity().finish();
            }
        });
    }

    /**
     * Latest seat list sent by the anchor, shown in the seat RecyclerView.
     */
    private List<LiveMaiBean> maiBeanList;

    /**
     * 连麦各种操作
     *
     * @param dataBean
     */
    private void handleMaiCmd(CustomCmdMsgBean.DataBean dataBean) {
        //用户申请连麦
        if (dataBean.getCmd() == LiveMaiCustomMessage.LIVE_USER_SEND) {

        } else if (dataBean.getCmd() == LiveMaiCustomMessage.LIVE_ANCHOR_MAI_AGREE) {
            //主播同意
            if (userInfo.getUserinfo().getId().equals(dataBean.getToUserId())) {
                //切换为连麦者
                mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                //开启本地音频采集和发送
                mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
                // The apply countdown is stopped here; if it kept running, its finish would reset
                // the button to state 1 during the call.
                mMaiState = 3;
                mCountDownTool.stop();
            }
        } else if (dataBean.getCmd() == LiveMaiCustomMessage.LIVE_ANCHOR_MAI_REFUSE) {
            //主播拒绝
            if (userInfo.getUserinfo().getId().equals(dataBean.getToUserId())) {
                // A refusal only shows a toast. The button stays in state 2 until the countdown
                // finishes.
                toast("主播拒绝了您的连麦");
            }
        } else if (dataBean.getCmd() == LiveMaiCustomMessage.LIVE_UNDER_WHEAT) {
            //连麦下麦结束通话
            if (userInfo.getUserinfo().getId().equals(dataBean.getToUserId())) {
                //切换为观众
                mCloud.switchRole(21);
                //停止本地音频采集
                mCloud.stopLocalAudio();
                // Taken off the mic by the anchor: role 21, microphone off, state 1.
                mMaiState = 1;
            }
        } else if (dataBean.getCmd() == LiveMaiCustomMessage.ANCHOR_SEND_USER) {
            //观众信息列表
            mLookCount = dataBean.getUserLineList().size();
            mPersonAdapter.setNewInstance(dataBean.getUserLineList());
            showLookCount();
        } else if (dataBean.getCmd() == LiveMaiCustomMessage.ANCHOR_SEND_MAI_LIST) {
            //主播下发连麦列表
            maiBeanList = dataBean.getMaiBeanList();
            // Replaces the seat list with the anchor's latest one.
            maiLiveAdapter.setNewInstance(maiBeanList);
            maiLiveAdapter.notifyDataSetChanged();
        } else if (dataBean.getCmd() == LiveMaiCustomMessage.ANCHOR_SEND_MAI) {
            //主播发送连麦
            if (dataBean.getToUserId().equals(userInfo.getUserinfo().getId())) {
                showTwoDialog("提示", "主播邀请您连麦，是否同意？",
                        "拒绝", "同意", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                                //开启本地音频采集和发送
                                mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
                                mMaiState = 3;
                                setMaiState();
                                mCountDownTool.stop();
                            }

                            @Override
                            public void leftClick() {
                                //拒绝
                                LiveMaiCustomMessage.anchorMaiRefuse(dataBean, userInfo.getUserinfo(), mLiveRoomBean.getGroupId());
                            }
                        });
            }
        }
        // Runs after every branch, so the button always matches mMaiState even when the command
        // targeted someone else.
        setMaiState();
    }

    /**
     * Shares the room as a web link: the share page from the system config, the room's theme and
     * the anchor's avatar. Nothing is counted afterwards.
     */
    private void shareToPlatform(SHARE_MEDIA share_media, SystemConfigBean bean) {
        // The thumbnail is the anchor's avatar, and both the title and the description are the
        // room theme.
        UMWeb web = new UMWeb(bean.getSharePage());
        web.setThumb(new UMImage(mActivity, mLiveRoomBean.getUserAvatar()));
        web.setTitle(mLiveRoomBean.getTheme());
        web.setDescription(mLiveRoomBean.getTheme());
        new ShareAction(mActivity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Success, error and cancel are only logged.
                Log.e(TAG, "onResult: 成功分享" + share_media.toString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e(TAG, "throwable-----" + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.e(TAG, "onCancel: 取消分享");
            }
        }).share();
    }

    /**
     * Sends a CANCEL_MUTE command to the room's group under this user's identity. Both outcomes
     * are ignored.
     */
    private void cancelMute() {//取消禁言
        CustomCmdMsgBean.DataBean bean = new CustomCmdMsgBean.DataBean();
        bean.setCmd(IMUtils.CANCEL_MUTE);
        IMUtils.sendGroupCustomMessage(bean, userInfo.getUserinfo().getId(), userInfo.getUserinfo().getNickName(),
                userInfo.getUserinfo().getAvatar(), mLiveRoomBean.getGroupId(), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
    }

    /**
     * Sends this user out of the room when the kick or blacklist targets them. For anyone else, it
     * only posts the announcement text.
     */
    private void blackKickOut(CustomCmdMsgBean.DataBean dataBean) {
        if (dataBean.getUserId().equals(userInfo.getUserinfo().getId())) {
            if (dataBean.getCmd() == IMUtils.KICK_OUT_LIVE) {
                toast("主播把您踢出直播间");
            } else if (dataBean.getCmd() == IMUtils.ADD_TO_BLACKLIST) {
                toast("主播把您拉黑了");
            }
            //切换为观众
            mCloud.switchRole(21);
            //停止本地音频采集
            mCloud.stopLocalAudio();
            // The activity finishes straight after dropping the mic; the IM group and player are
            // released in onDestroyView.
            getActivity().finish();
            return;
        }

        // Others' kicks are announced only when the command carries a name text.
        if (StringUtils.isEmpty(dataBean.getName())) {
            return;
        }
        ChatMsgBean chatMsgBean = new ChatMsgBean();
        chatMsgBean.setType(2);
        chatMsgBean.setNickname("");
        chatMsgBean.setContent(dataBean.getName());
        chatList.add(chatMsgBean);
        mChatMsgAdapter.setList(chatList);
        if (chatList.size() > 1 && rvView != null) {
            rvView.smoothScrollToPosition(chatList.size() - 1);
        }
    }


    /**
     * Logs into IM with the stored user id and signature. On success it caches the signature under
     * "userInfoSig" and continues with the group setup; on error it shows the message and offers
     * login.
     */
    private void iMLogin() {
        IMUtils.loginIM(userInfo.getUserinfo().getId(), userInfo.getUserinfo().getUsersig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                SPUtils.getInstance().put(mActivity, "userInfoSig", userInfo.getUserinfo().getUsersig());
                initGroupIM();
            }

            @Override
            public void onError(int code, String desc) {
                toast(desc);
                showLogin();
            }
        });

    }

    /**
     * Offers a login dialog. Confirming goes to the login screen; cancelling leaves the user in
     * the room with no chat.
     */
    private void showLogin() {
        showTwoDialog("提醒", "聊天登录失效，请重新登录",
                "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        Goto.goLogin(mActivity);
                    }

                    @Override
                    public void leftClick() {

                    }
                });

    }

    /**
     * Sets this user's IM nickname and avatar, the avatar URL built by Constants.createPhotoUrl.
     * Both outcomes are ignored.
     */
    private void refreshImUserInfo() {
        //设置个人信息
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(Constants.createPhotoUrl(userInfo.getUserinfo().getAvatar()));
        v2TIMUserFullInfo.setNickname(userInfo.getUserinfo().getNickName());
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Joins the room's group with a greeting. On success it adds the type 1 safety notice as the
     * first chat line; on failure it asks the user to re-enter the room.
     */
    private void joinLiveRoom() {
        IMUtils.joinToLiveRoom(mLiveRoomBean.getGroupId(), "欢迎", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //加入成功 发个暖场话术
                ChatMsgBean chatMsgBean = new ChatMsgBean();
                chatMsgBean.setType(1);
                chatMsgBean.setNickname("官方提醒");
                chatMsgBean.setContent("请勿发布与违法犯罪相关的言论及其他行为，谨防上当受骗");
                chatList.add(chatMsgBean);
                mChatMsgAdapter.setList(chatList);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("Network request", "onError: " + code + "===" + desc);
                ToastUtil.show(mActivity, "聊天室加入失败，请重新进入直播间");
            }
        });
    }

    /**
     * Removes the payment listener first so no payment result reaches a destroyed view, then
     * releases the room.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PayListenerUtils.getInstance(mActivity).removeListener(payResultListener);
        clearRoom();
    }

    /**
     * Leaves the IM group if the room was loaded, leaves the TRTC room and detaches its listener,
     * clears IM and destroys the player.
     */
    private void clearRoom() {
        if (mLiveRoomBean != null) {
            IMUtils.exitLiveRoom(mLiveRoomBean.getGroupId(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.e("Network request", "onDestroyView成功退出直播间-------");
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("Network request", "onDestroyView退出直播间失败-------" + i + "==" + s);
                }
            });
        }
        if (mCloud != null) {
            mCloud.exitRoom();
            // Detaching the listener stops TRTC callbacks from reaching this fragment after exit.
            mCloud.setListener(null);
        }
        IMUtils.clearIm();
        LiveRoomPullUtils.getInstance().onDestroy();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Receives payment outcomes from PayListenerUtils. On success it refreshes the gift list and
     * the recharge popup, like an Alipay "9000" result.
     */
    private PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPaySuccess() {
            if (mGiftListPopup != null) {
                mGiftListPopup.setContent(userInfo.getUserinfo().getId());
            }
            if (mGoldRechargePop != null) {
                mGoldRechargePop.setContent();
            }
            toast("支付成功");

        }

        @Override
        public void onPayError() {
            toast("支付失败");
        }

        @Override
        public void onPayCancel() {
            toast("取消支付");
        }
    };


}
