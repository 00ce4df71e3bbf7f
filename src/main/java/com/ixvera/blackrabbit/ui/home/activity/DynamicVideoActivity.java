/*
 * Shows a vertically paged feed of short videos, loaded page by page from the server, with the
 * item the screen was opened for placed first on page 1. Selecting a page records its position,
 * fetches that item's collection state and rewinds whichever player is bound. The page transformer
 * then resumes the settled page's player and makes it mTXVodPlayer. Player events from every item
 * arrive in onPlayEvent, which updates the current page's seek bar and pause icon and pauses
 * playback while isShowView is false. Lifecycle callbacks and the STOP_VIDEO_STATE and
 * START_VIDEO_STATE events pause or resume through bindCurrentPlayer, and the comment, collect,
 * share and report actions all act on mSelectDynamicBean.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.pop.CommentDetailPopupWindow;
import com.ixvera.blackrabbit.pop.SharePop;
import com.ixvera.blackrabbit.ui.home.adapter.VideoItemAdapter;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.ixvera.blackrabbit.ui.home.bean.DynamicDetailsBean;
import com.ixvera.blackrabbit.ui.home.bean.PlayerInfo;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.utils.LoginCheckUtils;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered through the adapter as the play listener of every item's player, so onPlayEvent must
 * tell players apart by comparing them with mTXVodPlayer.
 */
public class DynamicVideoActivity extends BaseActivity implements ITXVodPlayListener {

    /**
     * Fields annotated with BindView are filled in by DynamicVideoActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.vp_video)
    ViewPager2 vpVideo;

    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Spacer whose height is set to the status bar height in initViewsAndEvents, so content starts
     * below the transparent status bar.
     */
    @BindView(R.id.view_top)
    View viewTop;

    private VideoItemAdapter videoItemAdapter;

    /**
     * 1-based page number sent as pageNo. At 1 the list is replaced and mItemBean is put first;
     * higher values append, and onFail steps it back by one so the same page is asked for again.
     */
    private int mPage = 1;

    /**
     * Render view of the page that last settled, set by the page transformer or, when still null,
     * by bindCurrentPlayer.
     */
    private TXCloudVideoView mTXCloudVideoView;

    /**
     * Player of the current page; pause, resume, seek and stop all go through it, and onPlayEvent
     * only moves the seek bar for this player.
     */
    private TXVodPlayer mTXVodPlayer;

    /**
     * Index into the adapter data of the selected page, -1 until ViewPager2 reports its first
     * selection.
     */
    private int mCurrentPosition = -1;
    private CommentDetailPopupWindow commentDetailPopupWindow;
    /**
     * Views of the selected page, looked up in onPageSelected; the detail response and the comment
     * popup write into them.
     */
    private TextView tvMessage, tvCollect;
    private SharePop mSharePop;
    /**
     * True while the screen is shown; onPlayEvent pauses playback when progress or a first frame
     * arrives while it is false.
     */
    private boolean isShowView =false;
    /**
     * Set by START_VIDEO_STATE and cleared by STOP_VIDEO_STATE; onResume resumes playback only
     * while it is set.
     */
    private boolean  isStartedByEvent;
    /**
     * Overwritten by the "source" extra. videoList adds cityCode only for "1", and dynamicTypeId
     * for "1", "2" and "3".
     */
    private String mSource="1";
    /**
     * Intent extras used as request parameters by videoList; the "mIndexId" extra becomes the
     * dynamic type id.
     */
    private String mCityCode,mDynamicTypeId,mId;
    /**
     * Item the screen was opened for, inserted at index 0 of the first page so it is shown first.
     */
    private DynamicBean mItemBean;
    @Override
    protected void initViewsAndEvents() {
        // Pads the top by the status bar height, because getStatusBarColor makes the bar
        // transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);

        // Extras are read before videoList runs, since its parameters come from these fields.
        mSource=getIntent().getStringExtra("source");
        mCityCode=getIntent().getStringExtra("cityCode");
        mDynamicTypeId=getIntent().getStringExtra("mIndexId");
        mId=getIntent().getStringExtra("mId");
        mItemBean= (DynamicBean) getIntent().getSerializableExtra("itemBean");

        // The adapter exists before the first request so that the response has somewhere to go;
        // initPop creates the popups that the item click handlers use.
        initAdapter();
        videoList();

        initPop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts here only when a START_VIDEO_STATE event asked for it; otherwise the
        // page transformer and the player events drive it.
        if (isStartedByEvent) {
            onVideoResume();
        }
        isShowView = true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dynamic_video;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    private void initAdapter() {
        // Each adapter item has its own TXVodPlayer, looked up later with findPlayerInfo, either
        // by position or by player.
        videoItemAdapter = new VideoItemAdapter();
        vpVideo.setAdapter(videoItemAdapter);
        // Routes the events of every item's player into onPlayEvent.
        videoItemAdapter.setItxVodPlayListener(this);
        vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stored first, because the page transformer and onPlayEvent both read
                // mCurrentPosition.
                mCurrentPosition = position;
                try {
                    tvMessage = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_message);
                    tvCollect = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_collect);
                    // Loads the new item's collection state and count into tvCollect.
                    dynamicDetails(videoItemAdapter.getData().get(mCurrentPosition).getId());
                    Log.e("DynamicVideo", "onPageSelected: "+videoItemAdapter.getData().get(mCurrentPosition).getId());
                    // Rewinds and pauses whichever player is bound at this point, before the
                    // transformer binds the player of the settled page.
                    if (mTXVodPlayer!=null) {
                        mTXVodPlayer.seek(0);
                        mTXVodPlayer.pause();
                    }
                }catch (Exception e){

                }
            }
        });

        // ViewPager2 calls this for every page on each scroll frame; position is 0 only for the
        // page that is fully in view, so binding happens once a page settles.
        vpVideo.setPageTransformer((page, position) -> {
            if (position != 0) {
                return;
            }
                ViewGroup vg = (ViewGroup) page;
                mTXCloudVideoView = vg.findViewById(R.id.view_video);

                //重启播放
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
                // findPlayerInfo gives null when the current item has no player yet; nothing is
                // bound then, and bindCurrentPlayer can bind it later.
                if (playerInfo != null) {
                    // Resumed so the newly visible page starts playing;
                    // RENDER_MODE_ADJUST_RESOLUTION keeps the whole frame visible inside the view.
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                    mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                }

        });

        // Both indicators close after a fixed 1000 ms, whether or not videoList has answered by
        // then.
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. videoList reads it to decide between replacing and
                // appending.
                mPage++;
                videoList();
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so videoList replaces the list and inserts mItemBean again.
                mPage = 1;
                videoList();
                slView.finishRefresh(1000);
            }
        });

        initAdapterItem();
    }

    /**
     * Item whose child view was tapped last; it is set before each click is handled and read later
     * by the share and report callbacks, and it is null until the first tap.
     */
    private DynamicBean mSelectDynamicBean;
    private void initAdapterItem(){
        videoItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mSelectDynamicBean = videoItemAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_header:
                    // Opening another user's profile needs a login; without one the login screen
                    // is shown instead.
                    if (LoginCheckUtils.noLogin(mApplication)){
                        LoginCheckUtils.showLogin(mActivity);
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putString("userId",String.valueOf(mSelectDynamicBean.getUserId()));
                        openActivity(OtherUserActivity.class,bundle);
                    }
                    break;
                case R.id.tv_message:
                case R.id.tv_send_message:
                    // Passes the current user's id, or an empty string when userInfo is null.
                    commentDetailPopupWindow.setContent(mSelectDynamicBean,userInfo != null ? userInfo.getUserinfo().getId() : "");
                    commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.tv_collect:
                    // The collect state is not changed locally; toggleCollect reads it again from
                    // the server on success.
                    toggleCollect(mSelectDynamicBean.getId(),position);
                    break;
                case R.id.tv_share:
                    // The share content is built later in shareToPlatform from the
                    // mSelectDynamicBean set above.
                    mSharePop.showPopupWindow();
                    break;
                default:
                    break;
            }
        });

    }


    //请求动态详情
    private void dynamicDetails(String dynamicId){
        // GET by dynamicId. The result only touches tvCollect, the collect view of the page that
        // was last selected when the response arrives.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/dynamic/queryById"))
                .addParam("dynamicId", dynamicId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        DynamicDetailsBean dynamicDetailsBean = JSONUtils.jsonString2Bean(data, DynamicDetailsBean.class);
                        if (dynamicDetailsBean == null) {
                            return;
                        }
                        //是否收藏：1是
                        setDrawableLeft("1".equals(dynamicDetailsBean.getIsCollection()) ?
                                R.mipmap.video_collect : R.mipmap.video_no_collect,tvCollect);
                       tvCollect .setText(dynamicDetailsBean.getCollectionNum()+"");
                    }

                    @Override
                    public void onFail(int code, String error) {
                    }
                });

    }

    //收藏动态
    private void toggleCollect(String dynamicId, int position){
        // Only the id is sent, with no target state; on success the message is shown and the
        // details are fetched again to show the new state and count.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/dynamic/collectionDynamic"))
                .addParam("dynamicId",dynamicId )
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        dynamicDetails(dynamicId);

                    }

                    @Override
                    public void onFail(int code, String error) {
                        toast(error);
                    }
                });

    }

    /**
     * Places drawableRes above the text at its minimum width and height.
     */
    public void setDrawableTop(int drawableRes, TextView textView){
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        textView.setCompoundDrawables(null, drawable , null, null);
    }

    private void initPop() {
        // The share popup opens from the bottom; its callbacks send share clicks to addShareCount
        // and reports to the report screen for the tapped item's author.
        mSharePop = new SharePop(mActivity);
        mSharePop.setPopupGravity(Gravity.BOTTOM);
        mSharePop.setOnShareContent(new SharePop.OnShareContent() {
            @Override
            public void shareCount(int type, SystemConfigBean config) {
                addShareCount(type, config);
            }

            @Override
            public void onReport() {
                if (mSelectDynamicBean != null) {
                    // Passes 1 and the author's user id to the report screen.
                    Goto.goReportActivity(mActivity,1,mSelectDynamicBean.getUserId());
                } else {
                    ToastUtil.show(mActivity, "数据加载有问题，请稍后重试");
                }
            }
        });
        mSharePop.setContent("", "");

        ivBack.setOnClickListener(v -> {
            finish();
        });

        commentDetailPopupWindow = new CommentDetailPopupWindow(mActivity);
        // The popup hands back text for the message counter, which is written into the selected
        // page's tvMessage.
        commentDetailPopupWindow.setOnCommitCountInterface(content -> {

            tvMessage.setText(content);
        });
    }

    /**
     * Builds the request from mPage and the intent fields; the response either replaces the
     * adapter data or appends to it.
     */
    private void videoList() {
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity).setUrl(AppConfig.getUrl("home/dynamic/queryVideoList"));
        requestBuilder.addParam("pageNo", mPage)
                .addParam("source", mSource)
                .addParam("id", mId);
        if ("1".equals(mSource)){
            requestBuilder.addParam("cityCode", mCityCode);
        }
        if ("1".equals(mSource) || "2".equals(mSource) ||"3".equals(mSource)){
            requestBuilder.addParam("dynamicTypeId", mDynamicTypeId);
        }

               requestBuilder .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Items are read from the "records" array; a null result leaves the list
                        // as it is.
                        List<DynamicBean> dynamicBeans = JSONUtils.parserArray(data, "records", DynamicBean.class);
                        if (dynamicBeans == null) {
                            return;
                        }
                        if (mPage==1){
                            // mItemBean goes in at index 0, so the opened item is page 0.
                            dynamicBeans.add(0,mItemBean);
                            videoItemAdapter.setNewInstance(dynamicBeans);
                        }else {
                            // The empty layout is hidden and the pager shown only on the append
                            // branch.
                            emptyLayout.setVisibility(View.GONE);
                            vpVideo.setVisibility(View.VISIBLE);
                            videoItemAdapter.addData(dynamicBeans);
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // Undoes the increment from onLoadMore so the next load more asks for the
                        // same page; page 1 is never lowered.
                        if (mPage > 1) mPage--;
                    }
                });
    }

    /**
     * Maps the popup's type to a platform: 1 and 2 need WeChat installed, 3 needs QQ and storage
     * permissions, and any other type does nothing. The type is passed on unchanged as shareTo.
     */
    private void addShareCount(int type, SystemConfigBean config) {

        if (type == 1) {
            if (!PlatformUtils.isWeixinAvilible(this)) {
                ToastUtil.show(this, "暂未安装微信");
                return;
            }
            shareToPlatform(SHARE_MEDIA.WEIXIN, 1,config);
        } else if (type == 2) {
            if (!PlatformUtils.isWeixinAvilible(this)) {
                ToastUtil.show(this, "暂未安装微信");
                return;
            }
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, 2,config);
        } else if (type == 3) {
            Log.e("share", "qq分享---------------");

            if (!PlatformUtils.isQQClientAvailable(this)) {
                ToastUtil.show(this, "暂未安装QQ");
                return;
            }
            //请求存储权限
            PermissionX.init(mActivity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    shareToPlatform(SHARE_MEDIA.QQ, 3,config);
                }
            });
        }
    }

    private void shareToPlatform(SHARE_MEDIA share_media, int type, SystemConfigBean config) {
        // The link comes from the system config. Thumbnail and text come from the tapped item, or
        // the launcher icon and a fixed text when nothing has been tapped.
        UMWeb web = new UMWeb(config.getSharePage());
        if (mSelectDynamicBean != null) {
            web.setThumb(new UMImage(this, mSelectDynamicBean.getMainImg()));
            web.setDescription(mSelectDynamicBean.getDynamicContent());
        } else {
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                web.setDescription("快来看下分享的内容");
        }
            web.setTitle("动态");
        new ShareAction(this)
                .setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        Log.e("Network request", "onResult: 成功分享" + share_media.toString());

                        //传递shareTo   1-朋友； 2-朋友圈；3-qq
                        ProRequest.get(mActivity)
                                .setUrl(AppConfig.getUrl("home/dynamic/shareDynamicNum"))
                                .addParam("dynamicId", mSelectDynamicBean.getId())
                                .addParam("shareTo", type)
                                .build()
                                .postBodyAsync(new ICallback<String>() {
                                    @Override
                                    public void onSuccess(String data, String msg) {

                                    }

                                    @Override
                                    public void onFail(int code, String error) {
                                    }
                                });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.e("share", "throwable-----" + throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("Network request", "onCancel: 取消分享");
                    }
                }).share();
    }

    @Subscribe
    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        Log.e("onEventMainThread", "onEventMainThread: STOP_VIDEO_STATE" + event);
        if (event.equals("STOP_VIDEO_STATE")) {
            Log.e("onEventMainThread", "onEventMainThread: STOP_VIDEO_STATE");
            isShowView = false;
            isStartedByEvent = false;
            onVideoPause();
        }
        if (event.equals("START_VIDEO_STATE")) {
            Log.e("onEventMainThread", "onEventMainThread: START_VIDEO_STATE");
            isShowView = true;
            isStartedByEvent = true;
            onVideoResume();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        try {
            // Progress events arrive from every item's player. Only the current one moves the seek
            // bar, and not while isSeekBarMove says the user is dragging it.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                // While the screen is hidden, a progress event pauses the current page's player
                // and is otherwise ignored.
                if (!isShowView) {
                    onVideoPause();
                    return;
                }

                if (mTXVodPlayer == player && !videoItemAdapter.getData().get(mCurrentPosition).isSeekBarMove()) {
                    SeekBar view = (SeekBar) videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.seekBar);
                    if (view!=null){
                        view.setProgress(videoItemAdapter.getProgress(player));
                    }
                }
            }
            else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // When playback ends, the pause icon is shown again on the current page.
                ImageView view = (ImageView) videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.iv_pause);
                if (view!=null){
                    view.setVisibility(View.VISIBLE);

                }

            }
            else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME){
                // First decoded frame: the player is marked as begun, which later
                // PLAY_EVT_PLAY_BEGIN events check before swapping the pause icon for the seek
                // bar.
                if (!isShowView) {
                    onVideoPause();
                    return;
                }
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }

                if (mTXVodPlayer == player) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.seekBar).setVisibility(View.VISIBLE);
                }
            }
            else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                // The current player is resumed once prepared, and its seek bar stays hidden until
                // the first frame arrives.
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();

                    videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.seekBar).setVisibility(View.GONE);
                }
            }
            else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                // A begin event only changes the views if this player has already shown a first
                // frame, as when it resumes after having started once.
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null && playerInfo.isBegin) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.seekBar).setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            // Exceptions from missing views or an out-of-range position are printed, and the event
            // is dropped.
            e.printStackTrace();
        }

    }

    /**
     * bindCurrentPlayer(false) rebinds to the current page's player and already resumes it before the
     * render view resumes.
     */
    private void onVideoResume() {
        bindCurrentPlayer(false);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            //开始播放
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses before clearing isShowView; after that, progress events from any player also lead
        // to onVideoPause.
        onVideoPause();
        isShowView = false;
    }

    private void onVideoPause() {
        bindCurrentPlayer(true);
        //停止渲染视图
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

        //暂停播放
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }


    /**
     * Points mTXCloudVideoView and mTXVodPlayer at the current page. The render view is only
     * looked up while it is null, so the one set by the page transformer is kept. With autoPause
     * false the player is also resumed; with true it is only bound, and the caller pauses it.
     */
    private void bindCurrentPlayer(boolean autoPause) {
        if (videoItemAdapter == null) return;

        if (mTXCloudVideoView == null) {  // 尚未获取时从当前页取视频视图
            mTXCloudVideoView = (TXCloudVideoView) videoItemAdapter.getViewByPosition(mCurrentPosition,R.id.view_video);
        }

        //取当前页的播放器
        PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
        if (playerInfo != null) {
            if (!autoPause) {
                //开始播放
                playerInfo.vodPlayer.resume();
            }
            mTXVodPlayer = playerInfo.vodPlayer;
            mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
    }

    @Override
    protected void onDestroy() {
        // The render view is destroyed first, then the adapter's onDestroy runs, then the current
        // player is stopped with its last frame cleared.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }

        if (videoItemAdapter != null) {
            videoItemAdapter.onDestroy();
        }

        stopPlay(true);
        mTXVodPlayer = null;
    }

    /**
     * With clearLastFrame true, the last shown frame is also removed from the view.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, so a return from the share app reaches the
        // UMShareListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Network status reports from the players are not used.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }
}
