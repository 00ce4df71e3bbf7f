/*
 * Shows the members of one IM group, minus the signed-in user, and lets the operator put a member
 * on or off a mic seat, kick, mute, unmute or blacklist them. showMemberList pulls members from
 * the IM group manager and marks seat holders from maiListId. getMutedAccount then copies each
 * row's mute end from the server. A row tap stores the row in liveUserBean, which the mute, kick
 * and blacklist paths read later inside their async callbacks. Each completed kick, mute or
 * blacklist action is sent as a group custom message and posted as a USER_OPERATE_LIVE EventBus
 * event carrying the same text.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.pop.MuteLivePop;
import com.ixvera.blackrabbit.ui.live.adapter.LiveUserAdapter;
import com.ixvera.blackrabbit.ui.live.bean.CustomCmdMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveUserBean;
import com.ixvera.blackrabbit.ui.live.bean.MutedLiveBean;
import com.ixvera.blackrabbit.ui.live.mai.LiveMaiCustomMessage;
import com.ixvera.blackrabbit.ui.mine.activity.BlackActivity;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveUserActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private LiveUserAdapter mAdapter;
    private MuteLivePop muteLivePop;
    /**
     * Used only as the liveId parameter of the muted-account query.
     */
    private String mLiveId;
    /**
     * User ids on a mic seat, seeded from the intent extra; seat taps change it in place and every
     * list rebuild reads it.
     */
    private ArrayList<String> maiListId;
    /**
     * Last tapped row; null until the first tap, so mute and the dialog handlers rely on a tap
     * having happened first.
     */
    LiveUserBean liveUserBean;
    /**
     * IM group id used by every member query and group message; group events for other ids are
     * ignored.
     */
    String mGroupId;

    @Override
    protected String getActionBarTitle() {
        return "用户列表";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_user;
    }

    /**
     * Left empty; the extras are read from getIntent() in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Extras must be read before initAdapter, because it calls showMemberList, which needs
        // mGroupId and iterates maiListId without a null check.
        mGroupId = getIntent().getStringExtra("groupId");
        mLiveId = getIntent().getStringExtra("liveId");
        maiListId = getIntent().getStringArrayListExtra("maiListId");
        initRight();
        initAdapter();
        initPop();
        initUser();
    }

    private void initUser() {
        // Any member join or leave in this group reloads the whole list rather than patching one
        // row.
        IMUtils.receiveGroupEvents(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                if (groupID.equals(mGroupId)){
                    showMemberList();
                }
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                if (groupID.equals(mGroupId)){
                    showMemberList();
                }
            }
        });
    }

    private void initPop() {
        muteLivePop = new MuteLivePop(mActivity);
        muteLivePop.setPopupGravity(Gravity.CENTER);
        // The popup hands its choice to mute(isShowAll, minute); it is opened only from the mute
        // button, and only when the tapped row is not muted.
        muteLivePop.setOnAllAndSecond(this::mute);
    }

    /**
     * Mutes liveUserBean's user for minute * 60 seconds, so 10 minutes becomes 600; the unmute
     * dialog passes 0. The group message and EventBus event follow only after the IM call
     * succeeds, and the event only after that message is sent.
     */
    final void mute(boolean isShowAll, int minute) {
        V2TIMManager.getGroupManager().muteGroupMember(mGroupId, liveUserBean.getUserId(), minute * 60,
                new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("Network request", "onError: " + errorCode + "==" + errorMsg);
                        toast(errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("Network request", "onSuccess: " + (minute > 0 ? "禁言成功" : "禁言失败"));
                        // The reload is started but not awaited; it rebuilds the rows and
                        // refetches mute state while the message below is sent.
                        showMemberList();
                        CustomCmdMsgBean.DataBean dataBean = new CustomCmdMsgBean.DataBean();
                        // Operator precedence puts the minute count only in the non-isShowAll
                        // text, so isShowAll false with minute 5 gives a text carrying 5, while
                        // isShowAll true carries no number.
                        String format = isShowAll ? "全场禁言了" : "禁言了" + minute + "分钟";
                        // muteUntil is still the value from before this call, so a row that was
                        // muted gets the cancel text and a row at 0 gets format.
                        String model =
                                "主播把" + liveUserBean.getUserName() + (liveUserBean.getMuteUntil() > 0 ?
                                        "取消了禁言" :
                                        format);
                        dataBean.setCmd(IMUtils.MUTE_LIVE_USER);
                        dataBean.setSecondsTime(minute * 60);
                        dataBean.setShowAll(isShowAll);
                        // Likewise true means this call imposed a mute and false means it lifted
                        // one.
                        dataBean.setMute(liveUserBean.getMuteUntil() == 0);
                        dataBean.setName(model);
                        IMUtils.sendGroupCustomMessage(dataBean,
                                liveUserBean.getUserId(),
                                liveUserBean.getUserName(),
                                liveUserBean.getUseAvatar(), mGroupId,
                                new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        // The unmute path, where minute is 0, shows no toast here.
                                        if (minute > 0) {
                                            toast("禁言成功");
                                        }
                                        EventBus.getDefault().post(new EventMessage<>("USER_OPERATE_LIVE",
                                                model));
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        toast(s);
                                    }
                                });
                    }
                });
    }

    private void initRight() {
        actionBar.setRightText("黑名单");
        actionBar.getRightTxt().setOnClickListener(view -> openActivity(BlackActivity.class));
    }

    private void initAdapter() {
        mAdapter = new LiveUserAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        showMemberList();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Remembers the tapped row for the handlers below and their later callbacks; a later
            // tap replaces it.
            liveUserBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_under_wheat: {
                    // The local flag and maiListId are flipped without waiting for a reply. The next
                    // list rebuild sets the flag again from maiListId.
                    if (liveUserBean.isMai()) {
                        LiveMaiCustomMessage.underWheat(liveUserBean.getUserId(), userInfo.getUserinfo(), mGroupId);
                        liveUserBean.setMai(false);
                        maiListId.remove(liveUserBean.getUserId());
                    } else {
                        LiveMaiCustomMessage.anchorSendMai(liveUserBean.getUserId(), userInfo.getUserinfo(),
                                mGroupId);
                        liveUserBean.setMai(true);
                        maiListId.add(liveUserBean.getUserId());
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                case R.id.tv_propose: {
                    // After confirmation the kick is only a KICK_OUT_LIVE group custom message;
                    // this screen makes no IM membership call or server request for it and does
                    // not reload the list.
                    showTwoDialog("踢出直播",
                            "确定将 " + liveUserBean.getUserName() + " 踢出本场直播吗？",
                            "取消", "确定", new QuickActivity.IDialogListener() {
                                @Override
                                public void rightClick() {
                                    CustomCmdMsgBean.DataBean dataBean = new CustomCmdMsgBean.DataBean();
                                    dataBean.setCmd(IMUtils.KICK_OUT_LIVE);
                                    String model = "主播把" + liveUserBean.getUserName() + "踢出了直播间";
                                    dataBean.setName(model);
                                    IMUtils.sendGroupCustomMessage(dataBean,
                                            liveUserBean.getUserId(),
                                            liveUserBean.getUserName(),
                                            liveUserBean.getUseAvatar(), mGroupId,
                                            new V2TIMValueCallback<V2TIMMessage>() {
                                                @Override
                                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                    toast("踢出成功");
                                                    EventBus.getDefault().post(new EventMessage<>("USER_OPERATE_LIVE",
                                                            model));
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    toast(s);
                                                }
                                            });
                                }

                                @Override
                                public void leftClick() {
                                }
                            });
                    break;
                }
                case R.id.tv_mute: {
                    // A muteUntil of 0 means not muted, so the popup picks a duration; any other
                    // value offers unmute, which goes through mute with 0 minutes.
                    if (liveUserBean.getMuteUntil() == 0) {
                        muteLivePop.showPopupWindow();
                    } else {
                        showTwoDialog("提示",
                                "确定将 " + liveUserBean.getUserName() + " 取消禁言吗？",
                                "取消", "确定", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        mute(false, 0);
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                });
                    }
                    break;
                }
                case R.id.tv_black: {
                    showTwoDialog("加入黑名单",
                            "确定将 " + liveUserBean.getUserName() + " 加入黑名单吗？",
                            "取消", "确定", new QuickActivity.IDialogListener() {
                                @Override
                                public void rightClick() {
                                    // The id is read now; the success callback reads liveUserBean
                                    // again for the name and avatar.
                                    addToBlacklist(liveUserBean.getUserId());
                                }

                                @Override
                                public void leftClick() {

                                }
                            });
                    break;
                }
            }
        });
        // Pull-to-refresh and load-more both rerun the same first-page query and close the
        // indicator after a fixed 1000 ms, not when the query returns.
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showMemberList();
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showMemberList();
                slView.finishRefresh(1000);
            }
        });
    }

    /**
     * The group message goes out only after the server accepts the block. Its text uses
     * liveUserBean's name, not userId. A failure is toasted.
     */
    final void addToBlacklist(String userId) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("liveBlock/blockUser"))
                .addParam("userId", userId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CustomCmdMsgBean.DataBean dataBean = new CustomCmdMsgBean.DataBean();
                        dataBean.setCmd(IMUtils.ADD_TO_BLACKLIST);
                        String model = "主播把" + liveUserBean.getUserName() + "加入了黑名单";
                        dataBean.setName(model);
                        IMUtils.sendGroupCustomMessage(dataBean,
                                liveUserBean.getUserId(),
                                liveUserBean.getUserName(),
                                liveUserBean.getUseAvatar(), mGroupId,
                                new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        toast("加入黑名单成功");
                                        EventBus.getDefault().post(new EventMessage<>("USER_OPERATE_LIVE",
                                                model));
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        toast(s);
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
     * Queries members from sequence 0 with filter value 4, so every call gets only the first page,
     * and its result replaces all rows.
     */
    private void showMemberList() {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupId,
                4, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int error, String message) {
                        Log.e("Network request", "getGroupMemberList failed! groupID:" + mGroupId + "|code:" + error
                                + "|desc: "
                                + ErrorMessageConverter.convertIMError(error, message));
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<V2TIMGroupMemberFullInfo> memberInfoList = result.getMemberInfoList();

                        // Rows are built fresh, so seat flags come only from maiListId and mute
                        // ends only from getMutedAccount.
                        List<LiveUserBean> data = new ArrayList<>();
                        for (int i = 0; i < memberInfoList.size(); i++) {
                            V2TIMGroupMemberFullInfo item = memberInfoList.get(i);
                            // Skips the signed-in user's own entry.
                            if (!item.getUserID().equals(userInfo.getUserinfo().getId())) {
                                LiveUserBean userBean = new LiveUserBean();
                                userBean.setUserId(item.getUserID());
                                userBean.setUserName(item.getNickName());
                                userBean.setUseAvatar(item.getFaceUrl());
                                // The mai flag comes from maiListId: the seats at launch and the
                                // host's taps since.
                                for (int j = 0; j < maiListId.size(); j++) {
                                    if (item.getUserID().equals(maiListId.get(j))) {
                                        userBean.setMai(true);
                                    }
                                }
                                data.add(userBean);
                                Log.e("Network request", "onSuccess:" + userBean);
                            }
                        }

                        if (data.size() > 0) {
                            // Views are null-checked because this callback can arrive after the
                            // view binding's unbind has set them to null.
                            if (emptyLayout != null){
                            emptyLayout.setVisibility(View.GONE);}
                            if (rvView != null){
                            rvView.setVisibility(View.VISIBLE);}
                            mAdapter.setNewInstance(data);
                            mAdapter.notifyDataSetChanged();
                            // Mute state is fetched only when there are rows to update.
                            getMutedAccount();
                        } else {
                            // With no other members the list is hidden and the empty layout shown,
                            // but the adapter keeps its previous rows.
                            if (emptyLayout != null){
                            emptyLayout.setVisibility(View.VISIBLE);}
                            if (rvView != null){
                                rvView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for this live's muted accounts and copies each mutedUntil onto the rows
     * whose userId equals its Member_Account. Entries with no matching row are dropped, and the
     * work is rows times muted entries. A failure is ignored and leaves the rows as they were.
     */
    private void getMutedAccount() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/getMutedAccount"))
                .addParam("liveId", mLiveId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<MutedLiveBean> mutedLiveBeans = JSONUtils.jsonString2Beans(data, MutedLiveBean.class);
                        if (mutedLiveBeans.size() > 0) {
                            for (int i = 0; i < mutedLiveBeans.size(); i++) {
                                for (int j = 0; j < mAdapter.getData().size(); j++) {
                                    if (mutedLiveBeans.get(i).getMember_Account().equals(mAdapter.getData().get(j).getUserId())) {
                                        mAdapter.getData().get(j).setMuteUntil(mutedLiveBeans.get(i).getMutedUntil());
                                    }
                                }
                            }
                            // Redraws only when at least one muted entry came back.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }
}
