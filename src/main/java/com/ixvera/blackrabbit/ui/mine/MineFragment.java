/*
 * Shows the logged-in user's profile, counts, member state, balance and unread-message dot. It
 * reloads them through refresh each time the tab becomes visible, from onResume or from
 * onHiddenChanged. refresh either clears the header for a logged-out user or fires two independent
 * requests, and their callbacks write to the views only while those are still bound. The last
 * parsed profile is kept in mUserInfo for the copy-ID action. Every entry in onClick first checks
 * login.
 */
package com.ixvera.blackrabbit.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.home.activity.MessageActivity;
import com.ixvera.blackrabbit.ui.home.bean.MessageRedBean;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.ui.mine.activity.CompleteActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ContentManageActivity;
import com.ixvera.blackrabbit.ui.mine.activity.FeedbackActivity;
import com.ixvera.blackrabbit.ui.mine.activity.FollowActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MemberActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineCollectActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineFansActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineStudyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MyMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.SettingActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedStateActivity;
import com.ixvera.blackrabbit.utils.LoginCheckUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

/**
 * The 我的 tab: the logged-in user's profile, counts, member state, balance and unread dot, read
 * again whenever the tab shows; and the entries to the user's own screens.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_mine_setting)
    LinearLayout rlMineSetting;
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_top_vip)
    RelativeLayout rlTopVip;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_copy_id)
    TextView tvCopyId;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_user_follow)
    LinearLayout llUserFollow;
    @BindView(R.id.rl_open_vip)
    RelativeLayout rlOpenVip;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_feed)
    TextView tvFeed;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.tv_show_member)
    TextView tvShowMember;
    @BindView(R.id.iv_message_red)
    ImageView ivMessageRed;
    /**
     * Null while logged out and until the first profile response arrives. setLoggedOut sets it
     * back to null.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Sizes the top spacer to the status bar height so the header content starts below the
        // status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
    }

    /**
     * Left empty because all loading runs through refresh.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /** Back from a screen opened here. */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden behind another tab still gets onResume with its activity. The isHidden
        // check keeps it from reloading while not shown.
        if (!isHidden()) refresh();
    }

    /** Back from another tab. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when visibility changes, so the first showing is covered by
        // onResume instead.
        if (!hidden) refresh();
    }

    private void refresh() {
        // The login state is checked on each refresh, so logging out elsewhere clears this tab the
        // next time it shows.
        if (LoginCheckUtils.noLogin(mActivity)) {
            setLoggedOut();
            return;
        }
        // The two requests are independent, and either one may finish first.
        getUserInfo();
        getMessageRed();
    }

    /** Logged out: the header as the layout has it, nothing of the last account; any entry asks to log in. */
    private void setLoggedOut() {
        // Setting mUserInfo to null makes copy-ID do nothing until a new profile loads.
        mUserInfo = null;
        rivHead.setImageResource(R.drawable.ic_circle_header);
        tvName.setText("");
        tvIntroduction.setText("");
        tvUserId.setText("");
        tvFollow.setText("");
        tvFans.setText("");
        tvWalletMoney.setText("");
        rlTopVip.setVisibility(View.GONE);
        tvShowMember.setText("");
        ivMessageRed.setVisibility(View.GONE);
    }

    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // mUserInfo is updated even when the views are gone. A null tvName means the views
                // have been unbound, so the display is skipped.
                mUserInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                if (mUserInfo != null && tvName != null) setUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void setUserInfo() {
        ImageUtils.getPic(mUserInfo.getAvatar(), rivHead, mActivity, R.drawable.ic_circle_header);
        tvName.setText(mUserInfo.getNickName());
        // A null or empty profile text shows 暂无简介.
        tvIntroduction.setText(!TextUtils.isEmpty(mUserInfo.getPersonalProfile()) ? mUserInfo.getPersonalProfile() : "暂无简介");
        tvUserId.setText("ID：" + mUserInfo.getShowId());
        // Appending "" turns the count into a String, so setText shows it as text.
        tvFollow.setText(mUserInfo.getConcernsNum() + "");
        tvFans.setText(mUserInfo.getFansNum() + "");
        tvWalletMoney.setText(mUserInfo.getGoldSurplusAll() + "小兔币");
        // memberType null or 0: not a member (as MemberActivity reads it)
        boolean member = mUserInfo.getMemberType() != null && mUserInfo.getMemberType() != 0;
        rlTopVip.setVisibility(member ? View.VISIBLE : View.GONE);
        // A member sees the expiry time followed by 到期. Anyone else sees 开通享特权.
        tvShowMember.setText(member ? mUserInfo.getMemberExpireTime() + "到期" : "开通享特权");
    }

    private void getMessageRed() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("message/unreadCount"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                MessageRedBean bean = JSONUtils.jsonString2Bean(data, MessageRedBean.class);
                if (bean == null || ivMessageRed == null) return;
                // The dot shows if either count is above zero. For example, 2 interactions and 0
                // notices give 2, so the dot is visible, while 0 and 0 hide it. A failed request
                // leaves the dot as it was.
                int unread = bean.getInteractionCount() + bean.getNoticeCount();
                ivMessageRed.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_setting, R.id.rl_message, R.id.rl_top_vip, R.id.tv_copy_id, R.id.ll_head,
            R.id.ll_follow, R.id.ll_fans, R.id.ll_collect, R.id.rl_open_vip, R.id.ll_wallet,
            R.id.ll_manage, R.id.tv_service, R.id.tv_certification, R.id.tv_feed, R.id.tv_live,
            R.id.tv_study})
    public void onClick(View view) {
        // Every entry here, copy-ID included, opens the login prompt instead when no one is logged
        // in.
        if (LoginCheckUtils.noLogin(mActivity)) {
            LoginCheckUtils.showLogin(mActivity);
            return;
        }
        // Only the follow and fans entries put anything in this bundle. The other entries pass
        // null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_setting:
                openActivity(SettingActivity.class, null);
                break;
            case R.id.rl_message:
                openActivity(MessageActivity.class, null);
                break;
            case R.id.rl_top_vip:
            // The header VIP badge and the open-VIP row both go to the same member screen.
            case R.id.rl_open_vip:
                openActivity(MemberActivity.class, null);
                break;
            case R.id.tv_copy_id:
                // Copying before the profile has loaded does nothing, with no message.
                if (mUserInfo == null) return;
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("id", mUserInfo.getShowId()));
                toast("已复制");
                break;
            case R.id.ll_head:
                openActivity(CompleteActivity.class, null);
                break;
            case R.id.ll_follow:
                bundle.putString("userId", userInfo.getUserinfo().getId());
                openActivity(FollowActivity.class, bundle);
                break;
            case R.id.ll_fans:
                bundle.putString("userId", userInfo.getUserinfo().getId());
                openActivity(MineFansActivity.class, bundle);
                break;
            case R.id.ll_collect:
                openActivity(MineCollectActivity.class, null);
                break;
            case R.id.ll_wallet:
                openActivity(MyMoneyActivity.class, null);
                break;
            case R.id.ll_manage:
                openActivity(ContentManageActivity.class, null);
                break;
            case R.id.tv_service:
                customerService();
                break;
            case R.id.tv_certification:
                authenticationState();
                break;
            case R.id.tv_feed:
                openActivity(FeedbackActivity.class, null);
                break;
            case R.id.tv_live:
                openActivity(ReleaseActivity.class, null);
                break;
            case R.id.tv_study:
                openActivity(MineStudyActivity.class, null);
                break;
        }
    }

    /** Verification: its state once the user has asked for it, else the form (as ReleaseActivity). */
    private void authenticationState() {
        // Any success opens the state screen, and its data is not read.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userAuthentication/authenticationInfo"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                openActivity(VerifiedStateActivity.class, null);
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure path tells "not yet verified" apart from other errors only by the
                // text of msg. Only that text opens the verification form; any other message is
                // shown as a toast.
                if (msg.contains("还未进行实名认证")) {
                    openActivity(VerifiedActivity.class, null);
                } else {
                    toast(msg);
                }
            }
        });
    }

    /** The chat with the service account that the config names. */
    private void customerService() {
        // Reads the customerService config group. A missing or empty customerId ends the action
        // without any message.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "customerService").build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                SystemConfigBean bean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCustomerId())) return;
                ((BaseActivity) mActivity).startChatActivity(bean.getCustomerId(), bean.getCustomerName());
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
