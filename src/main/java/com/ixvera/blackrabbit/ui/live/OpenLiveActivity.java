/*
 * Runs the broadcaster's side of a live room. It checks the room passed in the intent and, if
 * asked, reloads it from the server. It then starts camera pushing, IM group chat, a gift
 * animation layer and a TRTC voice room for co-host seats. IM messages and group events feed a
 * shared chat list, seat list and viewer strip, and each successful member refresh sends the seat
 * and viewer lists back to the group. Ending goes through the presenter's endLive and this
 * activity's endLive callback. onDestroy stops the timer, pusher, IM group, TRTC room and group
 * listener.
 */
package com.ixvera.blackrabbit.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.bean.UserDemoInfo;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveCloseActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveGiftActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveMusicActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveUserActivity;
import com.ixvera.blackrabbit.ui.live.adapter.ChatMsgAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LianMaiLiveAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LivePersonAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.LookLiveGiftBarAdapter;
import com.ixvera.blackrabbit.ui.live.bean.ChatMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.CustomCmdMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.EndLiveBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveMaiBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveMusicBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveUserBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.ui.live.mai.LiveMaiCustomMessage;
import com.ixvera.blackrabbit.ui.live.presenter.OpenShowLivePresenter;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.ixvera.blackrabbit.utils.live.LivePusherUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OpenShowLivePresenter's view interface, so the presenter created in
 * initViewsAndEvents reports the end of the live and reconnect needs back through endLive,
 * endLiveFailed, disConnectNetWork and startPusherSuccess.
 */
public class OpenLiveActivity extends BaseActivity implements OpenShowLivePresenter.OpenShowLiveView {

    @BindView(R.id.rc_view)
    RecyclerView rcView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.riv_live_view)
    RoundedImageView rivLiveView;
    @BindView(R.id.llyt_user_list)
    LinearLayout llytUserList;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.rlv_user_photo)
    RecyclerView rlvUserPhoto;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.ll_live_left)
    LinearLayout llLiveLeft;
    @BindView(R.id.iv_open_clear)
    ImageView ivOpenClear;
    @BindView(R.id.iv_open_switch)
    ImageView ivOpenSwitch;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.view_top)
    View viewTop;
    private OpenShowLivePresenter openShowLivePresenter;
    /**
     * Both flags come from intent extras. isSwitchCamera makes initPushView flip the camera after
     * pushing starts. isRequest makes initViewsAndEvents reload the room from the server before
     * showing the live.
     */
    private boolean isSwitchCamera, isRequest;
    private ChatMsgAdapter mChatMsgAdapter;
    /**
     * Holds the push URL, IM group id, voice room id, room id and owner id that nearly every
     * method reads. showLive only starts after this has been checked to be non-null.
     */
    private LiveRoomBean mLiveRoomBean;
    private String TAG = "Network request";
    /**
     * The single chat history shared by all message handlers. Each handler appends a ChatMsgBean
     * and then passes the whole list to mChatMsgAdapter.setList.
     */
    private List<ChatMsgBean> chatList = new ArrayList<>();
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_live_tip)
    TextView tvLiveTip;
    /**
     * Set to the size of the member page returned in getGroupOnlineCount and drawn by
     * showLookCount.
     */
    private int mLookCount = 0;
    private LivePersonAdapter adapter;
    /**
     * The last track received through the PLAY_LIVE_MUSIC event. It is handed back to
     * LiveMusicActivity as "musicBean" when the music button is tapped.
     */
    private LiveMusicBean mLiveMusicBean;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    /**
     * Set only in endLive. Once it is true, onBackPressed finishes at once instead of asking for
     * confirmation.
     */
    private boolean isEnd = false;
    /**
     * The heartbeat task created in initTime. It repeats on handler until onDestroy removes it.
     */
    private Runnable mTimeRunnable;
    Handler handler = new Handler();

    //麦位
    @BindView(R.id.rl_mai)
    RecyclerView mRvSeat;
    private LianMaiLiveAdapter maiLiveAdapter;
    /**
     * The co-host seat list. It always holds eight LiveMaiBean entries, and an entry with no user
     * id is a free seat. It is rebuilt whenever TRTC audio changes, shown by maiLiveAdapter and
     * broadcast with anchorSendMaiList.
     */
    private List<LiveMaiBean> maiList = new ArrayList<>();
    /**
     * The TRTC shared instance that initMai enters as anchor. exitRoom is called when the live is
     * closed and again in onDestroy.
     */
    private TRTCCloud mCloud;
    /** The group listener of initImListener, removed at onDestroy. */
    private V2TIMGroupListener imGroupListener;
    /**
     * The user ids whose remote audio TRTC currently reports as available. It is the source from
     * which refreshUserView fills the seats.
     */
    private List<String> mMaiUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects every @BindView field and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_live;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getStatusBarColor() {
        // Makes the status bar transparent. viewTop is sized to the status bar height so the
        // content below it is not covered.
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        //保持屏幕高亮，不要黑屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sets the spacer's height to the status bar height so the top bar starts below the
        // transparent status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        isSwitchCamera = getIntent().getBooleanExtra("isSwitchCamera", false);
        isRequest = getIntent().getBooleanExtra("isRequest", false);
        mLiveRoomBean = (LiveRoomBean) getIntent().getSerializableExtra("liveRoomBean");
        // Created before the null check because initPushView later registers
        // openShowLivePresenter.mLivePusherListener on the pusher.
        openShowLivePresenter = new OpenShowLivePresenter(mActivity, this);
        // Without a room there is no push URL or group id. The activity shows an error toast and
        // finishes, and the return stops any later code from reading a null room.
        if (mLiveRoomBean == null) {
            toast("直播开启失败，请重试");
            finish();
            return;
        }
        // With isRequest, showLive runs only after enterLiveRoom's server reply arrives; otherwise
        // it uses the intent copy at once. loadLiveTips runs in both cases.
        if (isRequest) {
            enterLiveRoom();
        } else {
            showLive();
        }
        loadLiveTips();
    }

    /**
     * Fetches the "liveConfig" configuration group, parses it into SystemConfigBean and shows its
     * live tips text in tvLiveTip. A failed request is ignored, so the tip view keeps the text it
     * had.
     */
    private void loadLiveTips() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "liveConfig")
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String code) {
                        SystemConfigBean config = JSONUtils.jsonString2Bean(s, SystemConfigBean.class);
                        tvLiveTip.setText(config.getLiveTips());
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * The runnable calls refreshOnlineTime and then re-posts itself 60 * 1000 ms later, so
     * heartbeats go out at 0 s, 60 s, 120 s and so on. Because it re-posts the same instance,
     * removeCallbacks(mTimeRunnable) in onDestroy ends the chain.
     */
    private void initTime() {
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                refreshOnlineTime();
                handler.postDelayed(this, 60 * 1000);
            }
        };
        handler.post(mTimeRunnable);
    }

    /**
     * POSTs the intent room's id and replaces mLiveRoomBean with the parsed reply. A reply that
     * parses to null finishes the activity. A failed request does nothing, so the live never
     * starts.
     */
    private void enterLiveRoom() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/queryGroupLiveById"))
                .addParam("liveId", mLiveRoomBean.getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String code) {
                        mLiveRoomBean = JSONUtils.jsonString2Bean(s, LiveRoomBean.class);
                        if (mLiveRoomBean == null) {
                            finish();
                            return;
                        }
                        showLive();
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Heartbeat that reports this live id to the server. Both the success and failure results are
     * ignored.
     */
    private void refreshOnlineTime() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/refreshOnlineTime"))
                .addParam("liveId", mLiveRoomBean.getId())
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String s, String code) {

                    }
                });
    }

    /**
     * Order matters here. initChatAdapter must create mChatMsgAdapter and maiLiveAdapter before
     * initIM and initMai register callbacks that use them. initPushView relies on
     * openShowLivePresenter, which already exists. The heartbeat starts first.
     */
    private void showLive() {
        initTime();
        initContent();
        initPushView();
        initChatAdapter();
        initIM();
        initGift();//礼物信息
        initImListener();
        initMai();//麦位
    }

    private void initMai() {
        // Joins the TRTC room named by the room's voice room id in anchor role. It uses the
        // logged-in user's id and usersig with the app's SDK_APP_ID in the live scene.
        mCloud = TRTCCloud.sharedInstance(mActivity);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = AppApplication.SDK_APP_ID;
        params.userId = userInfo.getUserinfo().getId();
        params.roomId = mLiveRoomBean.getVoiceRoomId();
        params.userSig = userInfo.getUserinfo().getUsersig();
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        mCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
                // A result greater than zero means the room was entered; the message is only
                // logged in either case.
                Log.e(TAG, "onEnterRoom: " + result + "==" + (result > 0 ? "创建连麦房间成功" : "创建连麦房间失败"));
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                Log.e(TAG, "onError: " + errCode + "--===--" + errMsg);
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (available)
                    mMaiUserList.add(userId);
                else mMaiUserList.remove(userId);
                Log.e(TAG, "onRemoteUserEnterRoom: 开始连麦" + userId + "==" + mMaiUserList.size());
                if (mMaiUserList.size() > 0) {
                    refreshUserView();
                } else {
                    maiList.clear();
                    for (int i = 0; i < 8; i++) {
                        maiList.add(new LiveMaiBean());
                    }
                    maiLiveAdapter.setNewInstance(maiList);
                    maiLiveAdapter.notifyDataSetChanged();
                    LiveMaiCustomMessage.anchorSendMaiList(maiList, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                }

            }
        });
    }

    /**
     * Resets maiList to eight empty seats and then asks IM for the profiles of every id in
     * mMaiUserList. The seats stay empty until onSuccess arrives.
     */
    private void refreshUserView() {
        maiList.clear();
        for (int i = 0; i < 8; i++) {
            maiList.add(new LiveMaiBean());
        }
        V2TIMManager.getInstance().getUsersInfo(mMaiUserList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                try {
                    // Each profile becomes a LiveMaiBean stored at the profile's own index
                    // whenever that slot still has no user id. For example, two audio users fill
                    // seats 0 and 1 and leave seats 2 to 7 empty.
                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                        LiveMaiBean bean = new LiveMaiBean();
                        bean.setUserId(v2TIMUserFullInfos.get(i).getUserID());
                        bean.setUserHead(v2TIMUserFullInfos.get(i).getFaceUrl());
                        bean.setUserName(v2TIMUserFullInfos.get(i).getNickName());
                        for (int i1 = 0; i1 < maiList.size(); i1++) {
                            if (TextUtils.isEmpty(maiList.get(i).getUserId())) {
                                maiList.set(i, bean);
                            }
                        }
                    }
                    maiLiveAdapter.setNewInstance(maiList);
                    maiLiveAdapter.notifyDataSetChanged();
                    // Sends the updated seat list to the group after the local adapter has been
                    // refreshed. Any exception in this block is swallowed, and then nothing is
                    // redrawn or sent.
                    LiveMaiCustomMessage.anchorSendMaiList(maiList, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError: " + i + "==" + s);
            }
        });
    }

    /**
     * Fills the top bar and the small live view with the user's avatar, shows the nickname and
     * shows the room number built from showId. It then draws the viewer count, which is still 0
     * here. Nothing is filled when getUserinfo returns null.
     */
    private void initContent() {
        UserInfo userinfo = userInfo.getUserinfo();
        if (userinfo != null) {
            ImageUtils.getPic(userinfo.getAvatar(), rivHead, mActivity);
            ImageUtils.getPic(userinfo.getAvatar(), rivLiveView, mActivity);
            tvName.setText(userinfo.getNickName());
            tvRoomId.setText("房间号：" + userinfo.getShowId());
            showLookCount();
        }
    }

    /**
     * Also called from IM callbacks, so it checks that the view exists. The count is followed by a
     * fixed suffix, so 12 shows as "12人观看".
     */
    private void showLookCount() {
        if (tvLookCount != null) {
            tvLookCount.setText(mLookCount + "人观看");
        }
    }

    /**
     * Configures the shared pusher before starting it. It sets the preview into videoView, the
     * beauty, whiteness and ruddy levels, mirroring and the presenter's listener. It then starts
     * pushing to the room's push URL.
     */
    public void initPushView() {
        //初始化 LivePusher
        LivePusherUtils.getInstance().initPusher(this);
        LivePusherUtils.getInstance().startPreview(videoView);
        LivePusherUtils.getInstance().setBeautyStyle(0);
        LivePusherUtils.getInstance().setWhitenessLevel(9);
        LivePusherUtils.getInstance().setRuddyLevel(3);
        LivePusherUtils.getInstance().setBeautyLevel(9);
        LivePusherUtils.getInstance().setMirror(true);
        LivePusherUtils.getInstance().setPusherListener(openShowLivePresenter.mLivePusherListener);
        LivePusherUtils.getInstance().onOrientationChange(true);


        String url = mLiveRoomBean.getPushUrl();
        // startPusher returns a status code. Only -5 is handled here, by the toast below.
        int code = LivePusherUtils.getInstance().startPusher(url);
        if (code == -5) {//直播license过期
            toast("直播license过期");
        }

        // Applied after pushing starts, when the caller asked for the other camera. The false
        // argument differs from the true passed by the switch button.
        if (isSwitchCamera) {
            LivePusherUtils.getInstance().switchCamera(mActivity, false);
        }
    }

    /**
     * The horizontal manager for the viewer avatar strip built in initChatAdapter.
     */
    private LinearLayoutManager mUserManage;

    /**
     * Sets up three lists: the vertical chat list, the seat list and the horizontal viewer avatar
     * strip. The seat adapter is built with true, which the code does not explain.
     */
    private void initChatAdapter() {
        mChatMsgAdapter = new ChatMsgAdapter();
        rcView.setLayoutManager(new LinearLayoutManager(mActivity));
        rcView.setAdapter(mChatMsgAdapter);

        maiLiveAdapter = new LianMaiLiveAdapter(true);
        mRvSeat.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSeat.setAdapter(maiLiveAdapter);
        // Starts with eight empty seats. This means getGroupOnlineCount, which can broadcast
        // before any TRTC audio event, already sends a full-length seat list.
        for (int i = 0; i < 8; i++) {
            maiList.add(new LiveMaiBean());
        }
        maiLiveAdapter.setNewInstance(maiList);

        adapter = new LivePersonAdapter();
        mUserManage = new LinearLayoutManager(mActivity);
        mUserManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvUserPhoto.setLayoutManager(mUserManage);
        rlvUserPhoto.setAdapter(adapter);

        // Tapping a seat opens that user's profile only if the seat is taken; empty seats ignore
        // the tap.
        maiLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveMaiBean item = maiLiveAdapter.getData().get(position);
            if (!TextUtils.isEmpty(item.getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getUserId());
                openActivity(OtherUserActivity.class, bundle);
            }
        });

    }

    private void initIM() {
        // Without a logged-in user nothing is registered, and the live has no chat or viewer
        // count.
        if (userInfo == null) return;
        // Sets the IM profile and joins the group before registering listeners, then fetches the
        // first member count at the end.
        refreshImUserInfo();
        joinLiveRoom();

        IMUtils.receiveMsg(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                Log.e(TAG, "接收到自定义的群发消息-------" + text + "--" + sender.toString());
                // Only text sent to this room's group is shown. Messages containing any of three
                // fixed phrases become type 2 notice lines, and all other text becomes type 3 chat
                // lines under the sender's nickname.
                if (groupID.equals(mLiveRoomBean.getGroupId())) {
                    ChatMsgBean bean = new ChatMsgBean();
                    if (text.contains("打赏了") || text.contains("踢出了直播间") || text.contains("加入了黑名单")) {
                        bean.setType(2);
                    } else {
                        bean.setType(3);
                    }
                    bean.setNickname(sender.getNickName());
                    bean.setContent(text);
                    chatList.add(bean);
                    mChatMsgAdapter.setList(chatList);
                    // Scrolls to the newest line only when there are at least two lines and the
                    // view is still bound.
                    if (chatList.size() > 1 && rcView != null) {
                        rcView.smoothScrollToPosition(chatList.size() - 1);
                    }
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                // The payload is decoded with the platform's default charset and parsed as JSON
                // into CustomCmdMsgBean. Its data cmd then picks the branch. Only the 999 branch
                // compares groupID with this room's group.
                String da = new String(customData);
                Log.e(TAG, "onRecvGroupCustomMessage获取到自定义信息-----" + da);
                CustomCmdMsgBean beanData = new Gson().fromJson(da, CustomCmdMsgBean.class);
                CustomCmdMsgBean.DataBean bean = beanData.getData();
                if (bean != null) {
                    // A gift adds a type 2 line showing the gift name and also plays the gift bar
                    // animation.
                    if (bean.getCmd() == IMUtils.LIVE_SEND_GIFT) {
                        final ChatMsgBean bea = new ChatMsgBean();
                        bea.setType(2);
                        bea.setNickname(sender.getNickName());
                        bea.setContent(bean.getName());
                        chatList.add(bea);
                        mChatMsgAdapter.setList(chatList);
                        //滚动到底部
                        if (chatList.size() > 1 && rcView != null) {
                            rcView.smoothScrollToPosition(chatList.size() - 1);
                        }
                        showGiftAnimation(bean);
                    } else if (bean.getCmd() == IMUtils.KICK_OUT_LIVE || bean.getCmd() == IMUtils.ADD_TO_BLACKLIST || bean.getCmd() == IMUtils.MUTE_LIVE_USER) {
                        blackKickOut(bean);
                    } else if (bean.getCmd() == IMUtils.CANCEL_MUTE) {
                        // Lifts the mute for the user named in the command and shows a toast on
                        // success.
                        cancelMute(bean.getUserId(), true);
                    } else if (bean.getCmd() == 999) {
                        // Only the backend's IM admin closes a room, and only in this room's group.
                        if (mLiveRoomBean != null && groupID.equals(mLiveRoomBean.getGroupId())
                                && IMUtils.ADMIN_USER_ID.equals(sender.getUserID())) {
                            openShowLivePresenter.endLive(mLiveRoomBean.getId(), 0);
                            if (mCloud != null) mCloud.exitRoom();
                        }
                    } else {
                        // Any other command goes to the co-host handler. Exceptions are swallowed
                        // so a malformed command cannot break the listener.
                        try {
                            handleMaiCmd(bean);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                // Direct one-to-one custom messages are only logged.
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                Log.e(TAG, "onRecvC2CCustomMessage接收到自定义的消息----------------");
            }
        });

        IMUtils.receiveGroupEvents(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                // Only the first member of each enter event is announced. If that member is the
                // room owner, an official type 1 warning line is added; anyone else gets a type 2
                // "joined" line with their nickname. The count is refreshed in both cases.
                if (groupID.equals(mLiveRoomBean.getGroupId()) && memberList.size() > 0) {
                    getGroupOnlineCount();
                    ChatMsgBean chatBean = new ChatMsgBean();
                    Log.e(TAG, "onMemberEnter: " + memberList.get(0).getUserID());
                    if (mLiveRoomBean.getUserId().equals(memberList.get(0).getUserID())) {
                        chatBean.setType(1);
                        chatBean.setNickname("官方提醒");
                        chatBean.setContent("请勿发布与违法犯罪相关的言论及其他行为，谨防上当受骗");
                    } else {
                        chatBean.setType(2);
                        chatBean.setNickname(memberList.get(0).getNickName());
                        chatBean.setContent("进来陪你聚会聊天");
                    }
                    chatList.add(chatBean);
                    mChatMsgAdapter.setList(chatList);
                }
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                // The count refresh runs for a leave in any group. The "left" line and the silent
                // unmute, with showToast false, apply only to this room's group.
                getGroupOnlineCount();
                if (groupID.equals(mLiveRoomBean.getGroupId())) {
                    ChatMsgBean chatBean = new ChatMsgBean();
                    chatBean.setType(2);
                    chatBean.setNickname(member.getNickName());
                    chatBean.setContent("离开房间");
                    chatList.add(chatBean);
                    mChatMsgAdapter.setList(chatList);
                    cancelMute(member.getUserID(), false);
                }
            }
        });

        getGroupOnlineCount();
    }

    /**
     * A user's co-host request opens a dialog. The right button sends anchorMaiAgree and the left
     * button sends anchorMaiRefuse, both to this room's group. A refusal command shows a toast,
     * and other commands are ignored.
     */
    private void handleMaiCmd(CustomCmdMsgBean.DataBean bean) {

        if (bean.getCmd() == LiveMaiCustomMessage.LIVE_USER_SEND) {//用户发送的连麦申请
            showTwoDialog("提示", bean.getUserName() + "申请连麦，是否同意？", "拒绝", "同意", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    LiveMaiCustomMessage.anchorMaiAgree(bean, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                }

                @Override
                public void leftClick() {
                    LiveMaiCustomMessage.anchorMaiRefuse(bean, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                }
            });
        } else if (bean.getCmd() == LiveMaiCustomMessage.LIVE_ANCHOR_MAI_REFUSE) {
            toast(bean.getUserName() + "拒绝了您的连麦");
        }
    }

    /**
     * Requests a single page of members, starting at sequence 0. The counter uses that page's full
     * size, while the strip and broadcast leave out the anchor's own id. For example, the anchor
     * plus three viewers gives a counter of 4 and a list of 3.
     */
    private void getGroupOnlineCount() {
        // filter 4: ordinary group members
        V2TIMManager.getGroupManager().getGroupMemberList(mLiveRoomBean.getGroupId(),
                4,
                0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

                        List<V2TIMGroupMemberFullInfo> list = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        Log.e(TAG, "getGroupOnlineCount: " + list.size());
                        mLookCount = list.size();
                        // The current seat list is sent to the group on every successful refresh,
                        // so anyone who just joined gets the seats.
                        LiveMaiCustomMessage.anchorSendMaiList(maiList, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                        showLookCount();
                        //除房主以外的其他人
                        List<LiveUserBean> lis = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            V2TIMGroupMemberFullInfo memberFullInfo = list.get(i);
                            if (!memberFullInfo.getUserID().equals(userInfo.getUserinfo().getId())) {
                                LiveUserBean bean = new LiveUserBean();
                                bean.setUserId(memberFullInfo.getUserID());
                                bean.setUserName(memberFullInfo.getNickName());
                                bean.setUseAvatar(memberFullInfo.getFaceUrl());
                                lis.add(bean);
                                Log.e(TAG, "onSuccess:" + bean);
                            }

                        }
                        // Sends the viewer list, without the anchor, to the group. Locally, the
                        // tvCount badge shows only while that list is not empty, and the strip is
                        // cleared when it is.
                        LiveMaiCustomMessage.anchorSendUser(lis, userInfo.getUserinfo(),mLiveRoomBean.getGroupId());
                        if (lis.size() > 0) {
                            tvCount.setVisibility(View.VISIBLE);
                            adapter.setNewInstance(lis);
                        } else {
                            adapter.getData().clear();
                            tvCount.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failure only logs the converted IM error, so the count and strip keep
                        // their earlier values.
                        Log.e(TAG, "getGroupMemberList failed! groupID:" + mLiveRoomBean.getGroupId() + "|code:" + code + "|desc: " + ErrorMessageConverter.convertIMError(code, desc));
                    }
                });
    }

    /**
     * Calls muteGroupMember with a mute time of 0, which lifts the user's mute in this room's
     * group. It is used after a cancel-mute command, with a toast, and when a member leaves,
     * without one. Errors are only logged.
     */
    private void cancelMute(String userID, boolean showToast) {
        V2TIMManager.getGroupManager().muteGroupMember(mLiveRoomBean.getGroupId(), userID, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (showToast)
                    toast("取消禁言成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "onError: " + code + "==" + desc);
            }
        });
    }

    private void blackKickOut(CustomCmdMsgBean.DataBean bean) {
        // Adds a type 2 line with an empty nickname whose content is the command's name text, then
        // scrolls to the bottom if there are at least two lines.
        final ChatMsgBean bea = new ChatMsgBean();
        bea.setType(2);
        bea.setNickname("");
        bea.setContent(bean.getName());
        chatList.add(bea);
        mChatMsgAdapter.setList(chatList);
        //滚动到底部
        if (chatList.size() > 1 && rcView != null) {
            rcView.smoothScrollToPosition(chatList.size() - 1);
        }
    }

    private void initImListener() {
        // A second group listener, added straight to V2TIMManager and kept in imGroupListener so
        // onDestroy can remove it. Its callbacks only log.
        V2TIMManager.getInstance().addGroupListener(imGroupListener = new V2TIMGroupListener() {
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                Log.e(TAG, "onGroupDismissed: " + opUser.getNickName());

            }

            @Override
            public void onMemberInfoChanged(String groupID,
                                            List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                for (int i = 0; i < v2TIMGroupMemberChangeInfoList.size(); i++) {
                    V2TIMGroupMemberChangeInfo memberChangeInfo = v2TIMGroupMemberChangeInfoList.get(i);
                    Log.e(TAG, "onMemberInfoChanged: " + memberChangeInfo.getUserID());
                }
            }

            @Override
            public void onGroupInfoChanged(String groupID,
                                           List<V2TIMGroupChangeInfo> changeInfos) {
                for (V2TIMGroupChangeInfo changeInfo : changeInfos) {
                    Log.e(TAG, "onGroupInfoChanged: " + changeInfo.getKey());
                }

            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                Log.e(TAG, "onMemberKicked: " + opUser.getNickName());

            }
        });
    }

    private void initGift() {
        // A tap on a sender's head in a gift bar opens that user's profile.
        LookLiveGiftBarAdapter giftBarAdapter = new LookLiveGiftBarAdapter(mActivity);
        giftBarAdapter.setOnItemHeadClick(userId -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            openActivity(OtherUserActivity.class, bundle);
        });
        galtLittleGift.setGiftAdapterAndCallBack(giftBarAdapter);
        // At most three gift bars show at once, each for 6000 ms. The other flags are passed to
        // GiftAnimLayout exactly as given.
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
     * Copies the sender's name, id and avatar and the gift's thumbnail and name from the command
     * into the library's models, then hands them to the gift layout.
     */
    private void showGiftAnimation(CustomCmdMsgBean.DataBean data) {
        UserDemoInfo userBean = new UserDemoInfo();
        userBean.setName(data.getUserName());
        userBean.setUserId(data.getUserId());
        userBean.setPortraitUri(data.getUserAvatar());

        GiftDemoModel giftUser = new GiftDemoModel();
        giftUser.setImage(data.getThumbs());//礼物缩略图
        giftUser.setTitle(data.getName());//礼物名称

        galtLittleGift.showNewGift(mActivity, userBean, giftUser);
    }

    /**
     * 更新用户的资料
     */
    private void refreshImUserInfo() {
        // Publishes the anchor's avatar, converted by Constants.createPhotoUrl, and nickname to IM
        // so members see them on this anchor's messages. The result is only logged.
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        userFullInfo.setFaceUrl(Constants.createPhotoUrl(userInfo.getUserinfo().getAvatar()));
        userFullInfo.setNickname(userInfo.getUserinfo().getNickName());

        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "更新成功---------------");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "更新失败---------------");
            }
        });
    }

    /**
     * 加入直播间
     */
    private void joinLiveRoom() {
        // Joins the room's IM group. Once joined, it sends an empty text message at normal
        // priority and logs whether that send succeeded.
        IMUtils.joinToLiveRoom(mLiveRoomBean.getGroupId(), "欢迎", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                IMUtils.sendTextMsg("", mLiveRoomBean.getGroupId(), V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.e(TAG, "腾讯云即时通信IM---加入群聊成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "腾讯云即时通信IM----加入群聊失败");
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "腾讯云即时通信IM加入群聊失败---" + code + "===" + desc);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_open_clear, R.id.iv_open_switch, R.id.riv_head, R.id.riv_live_view, R.id.tv_count, R.id.tv_user, R.id.tv_gift, R.id.tv_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user://用户列表
            case R.id.tv_count:
                // Opens the viewer list with the group id, the live id and one entry per seat
                // taken as-is from maiList, including seats that have no user.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mLiveRoomBean.getGroupId());
                bundle.putString("liveId", mLiveRoomBean.getId());
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < maiList.size(); i++) {
                    list.add(maiList.get(i).getUserId());
                }
                bundle.putStringArrayList("maiListId", list);
                openActivity(LiveUserActivity.class, bundle);
                break;
            case R.id.tv_gift://主播端礼物列表
                Bundle lb = new Bundle();
                lb.putString("liveId", mLiveRoomBean.getId());
                openActivity(LiveGiftActivity.class, lb);
                break;
            case R.id.tv_music://选择音乐
                Bundle tb = new Bundle();
                tb.putSerializable("musicBean", mLiveMusicBean);
                openActivity(LiveMusicActivity.class, tb);
                break;
            case R.id.iv_close://关闭直播间
                // After confirmation, asks the presenter to end the live with code 1 and leaves
                // the TRTC room. The activity closes in the endLive callback, not here.
                showTwoDialog("提醒", "您确定关闭直播？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        if (mLiveRoomBean != null) {
                            openShowLivePresenter.endLive(mLiveRoomBean.getId(), 1);
                            if (mCloud != null) mCloud.exitRoom();
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            case R.id.iv_open_clear://清除聊天内容
                // After confirmation, empties both chatList and the adapter's data. Clearing
                // chatList keeps the next setList(chatList) call from bringing the old lines back.
                showTwoDialog("提示", "确定删除聊天消息？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        chatList.clear();
                        mChatMsgAdapter.getData().clear();
                        mChatMsgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            case R.id.iv_open_switch:
                // The button passes true, unlike the false used for the initial switch in
                // initPushView.
                LivePusherUtils.getInstance().switchCamera(mActivity, true);
                break;
            case R.id.riv_head:
            case R.id.riv_live_view:
                Bundle b = new Bundle();
                // Both the header avatar and the small live view open the room owner's profile for
                // this live.
                b.putString("userId", mLiveRoomBean.getUserId());
                b.putString("liveId", mLiveRoomBean.getId());
                openActivity(OtherUserActivity.class, b);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread. Each event type casts getData to the type it expects: a
     * LiveMusicBean, a boolean or a String. A payload of the wrong type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case "PLAY_LIVE_MUSIC"://添加音乐
                mLiveMusicBean = (LiveMusicBean) event.getData();
                Log.e(TAG, "PLAY_LIVE_MUSIC: " + mLiveMusicBean.getMusicUrl());
                // Starts background music from the chosen track's URL through the pusher.
                LivePusherUtils.getInstance().playBgMusic(mLiveMusicBean.getMusicUrl());
                break;
            case "PAUSE_LIVE_MUSIC"://暂停音乐
                boolean isPlaying = (boolean) event.getData();
                Log.e(TAG, "PAUSE_LIVE_MUSIC: " + isPlaying);
                // Passes the event's boolean straight to pauseBgMusic.
                LivePusherUtils.getInstance().pauseBgMusic(isPlaying);

                break;
            case "USER_OPERATE_LIVE"://播入管理员消息
                String desc = (String) event.getData();
                // Shows the description as a type 2 notice line with an empty nickname, the same
                // way blackKickOut does.
                final ChatMsgBean bean = new ChatMsgBean();
                bean.setType(2);
                bean.setNickname("");
                bean.setContent(desc);
                chatList.add(bean);
                mChatMsgAdapter.setList(chatList);
                //滚动到底部
                if (chatList.size() > 1 && rcView != null) {
                    rcView.smoothScrollToPosition(chatList.size() - 1);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (isEnd) {
            finish();
        } else {
            showTwoDialog("提醒", "您确定关闭直播？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    if (mLiveRoomBean != null) {
                        openShowLivePresenter.endLive(mLiveRoomBean.getId(), 1);
                        if (mCloud != null) mCloud.exitRoom();
                    }
                }

                @Override
                public void leftClick() {

                }
            });
        }
    }

    @Override
    public void endLive(EndLiveBean bean, int code) {
        isEnd = true;
        //关闭直播推流
        LivePusherUtils.getInstance().closePusher();
        IMUtils.clearIm();
        if (code == 1) {
            Bundle b = new Bundle();
            b.putSerializable("endLiveBean", bean);
            openActivity(LiveCloseActivity.class, b);
        } else {
            toast("直播过程存在违规操作，后台管理员已把您直播间关闭");
        }

        finish();
    }

    @Override
    public void endLiveFailed(String msg) {
        finish();
    }

    @Override
    public void disConnectNetWork() {
        String url = mLiveRoomBean.getPushUrl();
        int code = LivePusherUtils.getInstance().startPusher(url);
        if (code == -5) {//直播license过期
            toast("直播license过期");
        }
    }

    @Override
    public void startPusherSuccess() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacks(mTimeRunnable);
        LivePusherUtils.getInstance().closePusher();
        if (mLiveRoomBean != null) {
            IMUtils.exitLiveRoom(mLiveRoomBean.getGroupId(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "腾讯云即时通信IM----退出群聊成功");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "腾讯云即时通信IM----退出群聊失败" + code + "--" + desc);
                }
            });
            IMUtils.dismissGroup(mLiveRoomBean.getGroupId());
        }
        if (mCloud != null) {
            mCloud.exitRoom();
            mCloud.setListener(null);
        }
        if (imGroupListener != null) V2TIMManager.getInstance().removeGroupListener(imGroupListener);
        IMUtils.clearIm();
    }
}
