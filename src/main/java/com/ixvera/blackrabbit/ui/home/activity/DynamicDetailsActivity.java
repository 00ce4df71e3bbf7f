/*
 * Shows one post, picked by the "dynamicId" intent extra, with an image banner or a video player
 * above a paged comment list. dynamicDetails does the first full load, chooses the banner or the
 * video branch and builds the share pop. refreshDetails re-reads only the header texts and counts,
 * and runs again on every resume, after a follow, collect or share count, and after each
 * successful comment page load. Posting, deleting and paging comments share mPage and mParentId.
 * mParentId decides whether the next posted comment is top-level ("0") or a reply. Posting or
 * deleting resets mPage to 1, so the list is rebuilt from the first page.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.pop.AddLabelPop;
import com.ixvera.blackrabbit.pop.SharePop;
import com.ixvera.blackrabbit.ui.home.adapter.DynamicCommitOneAdapter;
import com.ixvera.blackrabbit.ui.home.bean.BannerBean;
import com.ixvera.blackrabbit.ui.home.bean.DynamicCommitBean;
import com.ixvera.blackrabbit.ui.home.bean.DynamicDetailsBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.example.framwork.banner.ADDataProvider;
import com.example.framwork.banner.BannerItem;
import com.example.framwork.banner.SimpleImageBanner;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    /**
     * Image carousel for image posts; its height is set from the screen height in
     * initViewsAndEvents.
     */
    @BindView(R.id.banner)
    SimpleImageBanner banner;
    /**
     * Video player for video posts; the lifecycle methods below pause, resume and release it along
     * with the activity.
     */
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ngv_view)
    NineGridTestLayout ngvView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_ping_total)
    TextView tvPingTotal;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * Shown in place of rvView when the first comment page comes back empty.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Not typed into directly: a tap on it opens the comment pop as a top-level comment.
     */
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.ll_shape)
    LinearLayout llShape;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.ll_bottom_send)
    LinearLayout llBottomSend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_shape_count)
    TextView tvShapeCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    /**
     * Pull-to-refresh container around the comments; pulling and loading more are turned off while
     * the video plays full screen.
     */
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Null until the first details response arrives, so the share button does nothing before then.
     */
    private SharePop mSharePop;

    /**
     * Replaced by each successful details response, including with null when parsing fails, which
     * is why the click handlers check it.
     */
    private DynamicDetailsBean detailsBeans;
    /**
     * One-based comment page; it is raised by load-more and lowered again when that request fails.
     */
    private int mPage = 1;
    private String dynamicId;
    private DynamicCommitOneAdapter mAdapter;
    /**
     * Parent comment id for the next posted comment; "0" means a top-level comment on the post.
     */
    private String mParentId = "0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer view to the status bar so the title bar sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The banner takes 54% of the screen height, with the fraction cut off by the int cast:
        // for example, a 1920 px screen gives 1036.8, so 1036 px.
        banner.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.54);
        centerTitle.setText("详情");
        dynamicId = getIntent().getStringExtra("dynamicId");
        dynamicDetails();
        // initAdapter runs before commentList so that mAdapter exists when the comment response
        // fills it.
        initAdapter();
        // The player settings are written before any video starts, since showVideo only runs from
        // the details callback.
        initSuperVodGlobalSetting();
        commentList();
        Log.e("DynamicDetails", "视频详情-------------------");
    }

    /**
     * 设置播放器
     */


    private void initSuperVodGlobalSetting() {
        // The settings go into the player library's global config object, so they apply to
        // playback started after this point.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();

        prefs.enableFloatWindow = true;

        // Fixed floating window rectangle, placed at the top-left corner with a width of 810 and a
        // height of 540.
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;

        // RENDER_MODE_ADJUST_RESOLUTION fits the whole frame into the view while keeping its
        // aspect ratio.
        prefs.renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    }

    /**
     * Fraction of the video already played, written on each player event: for example, at 30 s of
     * a 120 s video it is 0.25.
     */
    private float playProgress;
    /**
     * Plays the post's video URL and attaches the listeners. The player's own back button is
     * hidden because the page has its own back button.
     */
    private void showVideo() {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = detailsBeans.getVideoUrl();
        superVodPlayerView.playWithModel(model);
        superVodPlayerView.showOrHideBackBtn(false);

        //设置播放控件的监听事件

        superVodPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {

            @Override
            public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }

            @Override
            public void onLiveNetStatus(Bundle bundle) {

            }

            @Override
            public void onLivePlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                float position = player.getCurrentPlaybackTime();
                float duration = player.getDuration();
                playProgress = position / duration;
                if (playProgress>=0.2){
                    if (playProgress<=0.8){

                    }
                }
            }
        });

        // Entering full screen hides the title, header, comments and bottom bar and collapses the
        // status-bar spacer. It also ends any running refresh and turns pulling off, so gestures
        // over the video don't reload comments.
        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                llytTitle.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);
                llCommit.setVisibility(View.GONE);
                viewTop.getLayoutParams().height = 0;
                if (slView != null) {
                    slView.finishRefresh();
                    slView.finishLoadMore();
                    slView.setEnableRefresh(false);
                    slView.setEnableLoadMore(false);
                }
            }

            @Override
            public void onStopFullScreenPlay() {
                llytTitle.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.VISIBLE);
                llCommit.setVisibility(View.VISIBLE);
                // Leaving full screen puts the spacer and the light status-bar icons back and
                // turns pull-to-refresh on again.
                viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
                if (slView != null) {
                    slView.setEnableRefresh(true);
                    slView.setEnableLoadMore(true);
                }
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {
            }

            @Override
            public void onError(int i) {
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onPlaying() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the details on every resume updates the follow state and counts after
        // returning from another screen.
        refreshDetails();
        // 回到前台，并且之前已经播放过视频，则继续播放
        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            // 如果不是手动暂停的，继续播放
            if (!superVodPlayerView.isShowingVipView() && !mIsManualPause) {
                // Playback resumes only if the user had not paused it before the activity paused;
                // mIsManualPause records that in onPause.
                superVodPlayerView.onResume();
            }
            // A video that went to the floating window returns to the in-page window when the
            // activity comes back.
            if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // When the activity returns in full-screen mode, the system bars are hidden again, because
        // the window may have shown them while it was in the background.
        if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // 点播全屏播放状态
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        // Clears the pause flag set in onPause now that the page is visible again.
        superVodPlayerView.setNeedToPause(false);
    }

    /**
     * True when the player was already paused as the activity paused, meaning the user paused it;
     * onResume then leaves it paused.
     */
    private boolean mIsManualPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // 如果不是画中画（FLOAT）模式，则暂停播放并记录是否手动暂停
        if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                mIsManualPause = true;
            } else {
                mIsManualPause = false;
            }
            superVodPlayerView.onPause();
            superVodPlayerView.setNeedToPause(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superVodPlayerView != null) {
            // Releases the player first. The player is then reset only when it is not in floating
            // mode, so a floating window is left as is.
            superVodPlayerView.release();
        }

        if (superVodPlayerView != null && superVodPlayerView.getPlayerMode() != null) {
            if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
                superVodPlayerView.resetPlayer();
        }
    }

    //动态详情
    private void dynamicDetails() {
        // First full load of the post: it sets up either the banner or the video, fills the header
        // and builds the share pop.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/queryById"))
                .addParam("dynamicId", dynamicId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        detailsBeans = JSONUtils.jsonString2Bean(data, DynamicDetailsBean.class);
                        if (detailsBeans == null) return;
                        // The value 1 marks an image post; any other value takes the video branch.
                        if (detailsBeans.getImgOrVideo() == 1) {

                            banner.setVisibility(View.VISIBLE);
                            rlVideo.setVisibility(View.GONE);
                            List<String> urls = new ArrayList<>();
                            // The image field holds comma-separated URLs: "a.jpg,b.jpg" gives two
                            // banner items, "a.jpg" gives one, and an empty field gives none.
                            if (!TextUtils.isEmpty(detailsBeans.getImgUrl())){
                                if (detailsBeans.getImgUrl().contains(",")) {
                                    String[] strings = detailsBeans.getImgUrl().split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        urls.add(strings[i]);
                                    }
                                }else {
                                    urls.add(detailsBeans.getImgUrl());
                                }
                            }

                            List<BannerItem> bannerItems = new ArrayList<>();
                            for (int i = 0; i < urls.size(); i++) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setThumb(urls.get(i));
                                bannerItems.add(bannerBean);
                            }
                            // The banner is only set up when there is at least one image.
                            if (bannerItems.size() > 0) {
                                ADDataProvider.initAdvertisementRound(banner, bannerItems);
                            }

                        } else {
                            banner.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            showVideo();
                        }
                        ImageUtils.getPic(detailsBeans.getUserAvatar(), rivHead, mActivity);
                        tvName.setText(detailsBeans.getUserNickName());
                        tvContent.setText(detailsBeans.getDynamicContent());
                        tvTime.setText(detailsBeans.getExamineTime());
                        // An isFollow of 0 shows the follow label; any other value shows the
                        // unfollow label.
                        tvFollow.setText(detailsBeans.getIsFollow() == 0 ? "关注" : "取消关注");
                        tvShapeCount.setText("" + detailsBeans.getShareNum());
                        // Only the string "1" shows the collected icon.
                        ivCollect.setImageResource("1".equals(detailsBeans.getIsCollection()) ? R.mipmap.dynamic_collect : R.mipmap.dynamic_no_collect);
                        tvCollectCount.setText("" + detailsBeans.getCollectionNum());
                        // The follow button is hidden when the post's author is the logged-in
                        // user, whose info comes from userInfo.
                        tvFollow.setVisibility(userInfo.getUserinfo().getId().equals(detailsBeans.getUserId()) ? View.GONE : View.VISIBLE);
                        tvPingTotal.setText("评论 （" + detailsBeans.getCommentNum() + "）");
                        // The share pop needs the loaded details for its content, so it is built
                        // here and not in refreshDetails.
                        initPop();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

        //刷新动态详情
        private void refreshDetails() {
            // Same request as dynamicDetails, but it only updates the header, counts and icons.
            // The banner, video and share pop are left untouched, so playback is not restarted.
            ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/queryById"))
                    .addParam("dynamicId", dynamicId)
                    .build()
                    .getAsync(new ICallback<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            detailsBeans = JSONUtils.jsonString2Bean(data, DynamicDetailsBean.class);
                            if (detailsBeans == null) return;
                            ImageUtils.getPic(detailsBeans.getUserAvatar(), rivHead, mActivity);
                            tvName.setText(detailsBeans.getUserNickName());
                            tvContent.setText(detailsBeans.getDynamicContent());
                            tvTime.setText(detailsBeans.getExamineTime());
                            tvFollow.setText(detailsBeans.getIsFollow() == 0 ? "关注" : "取消关注");
                            tvShapeCount.setText("" + detailsBeans.getShareNum());
                            ivCollect.setImageResource("1".equals(detailsBeans.getIsCollection()) ? R.mipmap.dynamic_collect : R.mipmap.dynamic_no_collect);
                            tvCollectCount.setText("" + detailsBeans.getCollectionNum());
                            tvFollow.setVisibility(userInfo.getUserinfo().getId().equals(detailsBeans.getUserId()) ? View.GONE : View.VISIBLE);
                            tvPingTotal.setText("评论 （" + detailsBeans.getCommentNum() + "）");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }

    //关注
    private void toggleFollow() {
        // The same request is sent whether or not the user already follows the author. The label
        // is not changed locally; refreshDetails reads isFollow again after success.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userFollowersFans/add"))
                .addParam("followersUserId", detailsBeans.getUserId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        refreshDetails();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }


    private void showTalkPop(String text) {
        // A new input pop is made on each call. On submit it posts the text using whatever
        // mParentId holds at that moment, then closes.
        AddLabelPop pop = new AddLabelPop(mActivity);
        pop.setFocusable(true);
        pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setAddLabelListener(content -> {
            postComment(content);
            pop.dismiss();
        });
        pop.setShowText(text);
        pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInput(TextView textView) {
        // Uses the given view's window token to close the keyboard for that window.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    //评论
    private void postComment(String text) {
        // The comment goes under mParentId: "0" posts on the post itself, and any other value
        // posts a reply to that comment id.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("dynamic/dynamicComment/addComment"))
                .addParam("dynamicId", dynamicId)
                .addParam("content", text)
                .addParam("parentId", mParentId)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Going back to page 1 makes commentList replace the list, so the new
                        // comment appears. That reload also runs refreshDetails, which updates the
                        // comment total.
                        mPage = 1;
                        commentList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    //删除评论
    final void deleteComment(String commentId) {
        // Called from the long-press confirm dialog. On success it reloads from page 1, just as
        // posting does.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("dynamic/dynamicComment/deleteComment"))
                .addParam("commentId", commentId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        mPage = 1;
                        commentList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    //收藏
    private void toggleCollect() {
        // Needs only dynamicId, so it works even before the details have loaded; the server's
        // message is shown either way.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/collectionDynamic"))
                .addParam("dynamicId", dynamicId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // The server switches the collect state. The icon and count come back
                        // through refreshDetails.
                        refreshDetails();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void commentList() {
        // Fetches page mPage and reads the "records" array from the response.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("dynamic/dynamicComment/commentList"))
                .addParam("dynamicId", dynamicId)
                .addParam("pageNo", mPage)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<DynamicCommitBean> list = JSONUtils.parserArray(data, "records", DynamicCommitBean.class);
                        // Runs on every successful response, even when the list cannot be parsed,
                        // so the comment total in the header stays current.
                        refreshDetails();
                        if (list == null) return;
                        // Page 1 replaces the adapter data; an empty page 1 clears it and shows
                        // emptyLayout. Later pages are appended, so an empty page 2 leaves the
                        // list as it was.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the increment from load-more: for example, if the step from page
                        // 1 to 2 fails, mPage goes back to 1 and the next load-more asks for page
                        // 2 again. Page 1 never drops below 1.
                        if (mPage > 1) mPage--;
                    }
                });
    }

    /**
     * 初始化分享弹窗
     */
    private void initPop() {
        // A new pop is made on each call. Its share buttons route to addShareCount, and report
        // opens the report screen for the post's author.
        mSharePop = new SharePop(mActivity);
        mSharePop.setPopupGravity(Gravity.BOTTOM);
        mSharePop.setOnShareContent(new SharePop.OnShareContent() {
            @Override
            public void shareCount(int type, SystemConfigBean userinfo) {
                addShareCount(type, userinfo);
            }

            @Override
            public void onReport() {
                Goto.goReportActivity(mActivity, 1, detailsBeans.getUserId());
            }
        });
        // Image posts share their first image. For example, "a.jpg,b.jpg" shares a.jpg; with none
        // the pop keeps its own. Video posts share mainImg instead.
        if (detailsBeans.getImgOrVideo() == 1) {
            List<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(detailsBeans.getImgUrl())){
                if (detailsBeans.getImgUrl().contains(",")) {
                    String[] strings = detailsBeans.getImgUrl().split(",");
                    urls.add(strings[0]);
                }else {
                    urls.add(detailsBeans.getImgUrl());
                }
            }
            mSharePop.setContent(detailsBeans.getDynamicContent(), urls.isEmpty() ? "" : urls.get(0));
        } else {
            mSharePop.setContent(detailsBeans.getDynamicContent(), detailsBeans.getMainImg());
        }
    }

    /**
     * 增加分享次数
     */
    private void addShareCount(int type, SystemConfigBean userinfo) {
        // Types 1, 2 and 3 map to the WEIXIN, WEIXIN_CIRCLE and QQ targets; any other type does
        // nothing. If the matching client app is not installed, a toast is shown and nothing is
        // shared.
        switch (type) {
            case 1:
                if (!PlatformUtils.isWeixinAvilible(DynamicDetailsActivity.this)) {
                    ToastUtil.show(DynamicDetailsActivity.this, "暂未安装微信");
                    return;
                }
                shareToPlatform(SHARE_MEDIA.WEIXIN, 1, userinfo);
                break;
            case 2:
                if (!PlatformUtils.isWeixinAvilible(DynamicDetailsActivity.this)) {
                    ToastUtil.show(DynamicDetailsActivity.this, "暂未安装微信");
                    return;
                }
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, 2, userinfo);
                break;
            case 3:
                if (!PlatformUtils.isQQClientAvailable(DynamicDetailsActivity.this)) {
                    ToastUtil.show(DynamicDetailsActivity.this, "暂未安装QQ");
                    return;
                }
                shareToPlatform(SHARE_MEDIA.QQ, 3, userinfo);
                break;
        }
    }

    /**
     * 第三方平台分享
     *
     * @param share_media
     */
    private void shareToPlatform(SHARE_MEDIA share_media, int type, SystemConfigBean userinfo) {
        // The link is the share page from the system config. When details are loaded, the
        // thumbnail is mainImg for every post type; otherwise it is the launcher icon with a fixed
        // description.
        UMWeb web = new UMWeb(userinfo.getSharePage());
        if (detailsBeans != null) {
            web.setThumb(new UMImage(this, detailsBeans.getMainImg()));
            web.setDescription(detailsBeans.getDynamicContent());
        } else {
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
            web.setDescription("快来看下分享的内容");
        }
        web.setTitle("动态");
        new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.e("Network request", "onResult: 成功分享" + share_media.toString());
                // Only a completed share is counted; the type is sent as shareTo, and
                // refreshDetails then shows the new share count. Cancel and error only log.
                ProRequest.get(mActivity).setUrl(AppConfig.getUrl("home/dynamic/shareDynamicNum"))
                        .addParam("dynamicId", dynamicId)
                        .addParam("shareTo", type)
                        .build()
                        .postBodyAsync(new ICallback<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                refreshDetails();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("DynamicDetails", "throwable-----" + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.e("Network request", "onCancel: 取消分享");
            }

        }).share();
    }

    private void initAdapter() {
        mAdapter = new DynamicCommitOneAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page. The loading indicator is closed after one second whether
                // or not the response has arrived.
                mPage++;
                commentList();
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1, which replaces the list.
                mPage = 1;
                commentList();
                slView.finishRefresh(1000);
            }
        });
        // A long press asks for confirmation and then deletes the comment by its id; returning
        // true consumes the press.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DynamicCommitBean dynamicCommitBean = mAdapter.getData().get(position);
            showTwoDialog("提示", "确认删除该评论？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    closeSoftKeyboard();
                    deleteComment(dynamicCommitBean.getId());
                }

                @Override
                public void leftClick() {
                }
            });
            return true;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicCommitBean dynamicCommitBean = mAdapter.getData().get(position);
            // A tap on a child view of a top-level comment sets that comment as the reply target
            // and opens the pop with a reply prefix.
            mParentId = dynamicCommitBean.getId();
            //回复评论
            showTalkPop("回复 " + dynamicCommitBean.getUserNickname() + ":");
        });
        mAdapter.setOnCommentCallback(new DynamicCommitOneAdapter.OnCommentCallback() {
            @Override
            public void onCallbackReply(int groupPosition, int childrenPosition, String reply) {
                // groupPosition picks the top-level comment, and childrenPosition picks a reply
                // within its loaded children records; the reply target becomes that child's id.
                DynamicCommitBean dynamicCommitBean = mAdapter.getData().get(groupPosition);
                DynamicCommitBean.ChildrenPageVODTO.RecordsDTO commentBeanChild = dynamicCommitBean.getChildrenPageVO().getRecords().get(childrenPosition);
                mParentId = commentBeanChild.getId();
                //回复子评论
                showTalkPop("回复 " + commentBeanChild.getUserNickname() + ":");
            }
        });
    }

    /**
     * Header tap opens the author's profile. The comment box starts a top-level comment, and the
     * other buttons share, collect or follow. Profile, share and follow wait for the details.
     */
    @OnClick({R.id.et_content, R.id.ll_collect, R.id.img_back, R.id.ll_shape, R.id.riv_head, R.id.tv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riv_head://头像点击事件
                // Needs the author id from the details, so a tap does nothing until they have
                // loaded.
                if (detailsBeans == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("userId", detailsBeans.getUserId());
                openActivity(OtherUserActivity.class, bundle);
                break;
            case R.id.img_back:
                finish();
                break;
            // mParentId is reset to "0" here, so a reply target left from an earlier reply does
            // not carry over to a new top-level comment.
            case R.id.et_content:
                //点击发表评论
                mParentId = "0";
                showTalkPop("");
                break;
            case R.id.ll_shape:
                if (mSharePop != null) mSharePop.showPopupWindow();
                break;
            case R.id.ll_collect:
                toggleCollect();
                break;
            case R.id.tv_follow:
                if (detailsBeans != null) toggleFollow();
                break;
        }
    }

    //    分享回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, which needs it to learn the outcome from the
        // client app and call the share listener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
