/*
 * Lets the user pick background music for a live room from a paged server list and plays it in a
 * local MediaPlayer. A row tap, the previous and next buttons, and the bean passed in the
 * "musicBean" extra all lead to playMedia. playMedia restarts the player, shows the track name and
 * broadcasts the chosen track on EventBus. showPlayState shows the play/pause flag on the button
 * and broadcasts it as well. mCurPlayPosition is a 1-based index into the adapter rows, shared by
 * row taps, switchMusic and the pause button. The player is created in initViewsAndEvents, paused
 * in onStop, resumed in onRestart and released in onDestroy.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.ui.live.adapter.LiveMusicAdapter;
import com.ixvera.blackrabbit.ui.live.bean.LiveMusicBean;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DLog;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：直播间背景音乐
 */
public class LiveMusicActivity extends BaseTitleActivity {
    @BindView(R.id.iv_play_left)
    ImageView ivPlayLeft;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_play_right)
    ImageView ivPlayRight;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;

    /**
     * The server page last requested, starting at 1; refresh resets it and load-more raises it.
     */
    private int mPage = 1;
    private LiveMusicAdapter mAdapter;
    /**
     * 1-based: the row at index i is position i + 1, so the first row is 1.
     */
    private int mCurPlayPosition = 1;
    /**
     * The state the user last chose, not what the player reports; onRestart reads it to decide
     * whether to resume.
     */
    private boolean isPlayState;
    private MediaPlayer mMediaPlayer;
    /**
     * The track handed in by the caller; it is played once, after the first successful list load.
     */
    private LiveMusicBean mLiveMusicBean;
    /**
     * Keeps the track from the intent from being played again on later refreshes or pages.
     */
    private boolean isFirst = true;

    @Override
    protected void initViewsAndEvents() {
        mLiveMusicBean = (LiveMusicBean) getIntent().getSerializableExtra("musicBean");
        initMedia();
        initAdapter();
        liveMusicList();
    }

    /**
     * 初始化播放器
     */
    private void initMedia() {
        mMediaPlayer = new MediaPlayer();
        // Every prepared source starts at once, including each one set after reset in playMedia,
        // so choosing a track needs no separate start call.
        mMediaPlayer.setOnPreparedListener(mp -> mp.start());
    }

    /**
     * 播放音频
     *
     * @param item 要播放的音乐
     */
    private void playMedia(LiveMusicBean item) {
        // Marks the state as playing and updates the button before the source is set. If
        // setDataSource throws, the name, the event and the row selection below are skipped. The
        // track starts once it is prepared.
        try {
            isPlayState = true;
            showPlayState();
            // reset returns the player to the idle state, which lets setDataSource be called even
            // while another track is playing.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(item.getMusicUrl());
            mMediaPlayer.prepareAsync();
            tvMusicName.setText(item.getMusicName());
            // 通知切换音乐
            EventBus.getDefault().post(new EventMessage<LiveMusicBean>("PLAY_LIVE_MUSIC", item));
            // Shows the playback bar; nothing in this class hides it again.
            llPlay.setVisibility(View.VISIBLE);
            // Rows are matched by id rather than by position, so a bean from the intent can mark
            // its row and becomes the current position. Only rows already loaded can be matched.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
                if (mAdapter.getData().get(i).getId().equals(item.getId())) {
                    mAdapter.getData().get(i).setSelect(true);
                    mCurPlayPosition = i + 1;
                }
            }
            // Redraws every row so that the cleared and set highlights both appear.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("Network request", "playMedia: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 播放按钮状态
     */
    private void showPlayState() {
        ivPlayPause.setImageResource(isPlayState ? R.mipmap.live_music_pause : R.mipmap.live_music_play);
        // The PAUSE_LIVE_MUSIC event carries isPlayState, so true is sent when playback is on.
        EventBus.getDefault().post(new EventMessage<Boolean>("PAUSE_LIVE_MUSIC", isPlayState));
    }

    /**
     * 直播间音乐列表
     */
    private void liveMusicList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/music/list"))
                .addParam("pageNo", mPage)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Rows are read from the "records" array of the response; a null result
                        // leaves the list and the player as they were.
                        List<LiveMusicBean> list = JSONUtils.parserArray(data, "records", LiveMusicBean.class);
                        if (list == null)
                            return;
                        // Page 1 replaces the rows and an empty page 1 shows the empty layout;
                        // later pages are appended.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                        // The track from the intent is played only after rows have loaded, so
                        // playMedia's id match can highlight its row and set mCurPlayPosition. If
                        // its id is not on page 1, the track still plays, but no row is marked and
                        // mCurPlayPosition keeps its old value.
                        if (mLiveMusicBean != null && isFirst) {
                            playMedia(mLiveMusicBean);
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Shows the server's error message; the current list stays.
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        mAdapter = new LiveMusicAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the callback appends the new rows.
                mPage++;
                liveMusicList();
                // Closes the footer after one second, whatever the response.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                liveMusicList();
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter gives a 0-based position, so adding 1 keeps mCurPlayPosition 1-based:
            // tapping the third row stores 3.
            mCurPlayPosition = position + 1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
            mAdapter.getData().get(position).setSelect(true);
            mAdapter.notifyDataSetChanged();
            // playMedia marks the row again by id; this pass highlights it before the player is
            // touched.
            playMedia(mAdapter.getData().get(position));
        });
    }


    @OnClick({R.id.iv_play_left, R.id.iv_play_pause, R.id.iv_play_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_left:
                if (!OnClickEventUtils.isFastClick()) {
                    switchMusic(false);
                }
                break;
            case R.id.iv_play_pause:
                // pause and start act on the source that was last prepared. The flag is flipped
                // afterwards, and showPlayState then shows and broadcasts the new state.
                if (isPlayState) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
                isPlayState = !isPlayState;
                showPlayState();
                // 处理item的播放状态
                LiveMusicBean curMusicBean = mAdapter.getData().get(mCurPlayPosition - 1);
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                    if (mAdapter.getData().get(i).getId().equals(curMusicBean.getId())) {
                        mAdapter.getData().get(i).setSelect(isPlayState);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_play_right:
                if (!OnClickEventUtils.isFastClick()) {
                    switchMusic(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param isNext true为next，false为pre
     */
    private void switchMusic(boolean isNext) {
        // The bounds checks use the 1-based position: next stops when it equals the row count, and
        // previous stops at 1. With 5 rows at position 5, next only shows a toast. At position 3,
        // previous moves to 2 and plays the row at index 1. Any exception from the lookup or from
        // playback is caught and dropped.
        try {
            DLog.e(mCurPlayPosition + "");
            if (isNext) {
                if (mCurPlayPosition == mAdapter.getData().size()) {
                    toast("已经是最后一首了");
                } else if (mCurPlayPosition > 0) {
                    mCurPlayPosition++;
                    playMedia(mAdapter.getData().get(mCurPlayPosition - 1));
                }
            } else {
                if (mCurPlayPosition == 1) {
                    toast("已经是第一首了");
                } else if (mCurPlayPosition > 0) {
                    mCurPlayPosition--;
                    playMedia(mAdapter.getData().get(mCurPlayPosition - 1));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Network request", "onStop: ");
        // Playback pauses whenever the screen stops and goes on in onRestart; the prepared player
        // is kept for when it comes back (only initViewsAndEvents creates one).
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only if the user had playback on, so a track paused with the button stays paused
        // when the screen comes back.
        if (isPlayState) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; mMediaPlayer must not be used after this.
        mMediaPlayer.release();
    }

    @Override
    protected String getActionBarTitle() {
        return "选择直播间背景音乐";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_music;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
