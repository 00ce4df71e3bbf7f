// Stand-in for the LiteAV SuperPlayer demo module's SuperPlayerView (a player with its own
// controls): a FrameLayout holding a TXCloudVideoView and a stand-in TXVodPlayer. playWithModel
// plays at once; the player's events go to the ISuperPlayerListener, and "play began" sets the
// state to PLAYING and calls the view callback's onPlaying. It has no on-screen controls, so the
// mode changes only through switchPlayMode.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onError(int code);

        void onPlayEnd();

        void onPlaying();
    }

    private final TXCloudVideoView videoView;
    private TXVodPlayer vodPlayer;
    private ISuperPlayerListener playerListener;
    private OnSuperPlayerViewCallback viewCallback;
    private SuperPlayerDef.PlayerState playerState = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playWithModel(SuperPlayerModel model) {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setVodListener(vodListener);
        playerState = SuperPlayerDef.PlayerState.LOADING;
        vodPlayer.startPlay(model.url);
    }

    private final ITXVodPlayListener vodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Only PLAY_BEGIN is acted on. Unlike the real view, no event here sets the state to
            // END or calls the view callback's onPlayEnd or onError.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                playerState = SuperPlayerDef.PlayerState.PLAYING;
                if (viewCallback != null) {
                    viewCallback.onPlaying();
                }
            }
            if (playerListener != null) {
                playerListener.onVodPlayEvent(player, event, param);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
            if (playerListener != null) {
                playerListener.onVodNetStatus(player, status);
            }
        }
    };

    /**
     * This is empty here, while the real view shows or hides its back button.
     */
    public void showOrHideBackBtn(boolean show) {
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.viewCallback = callback;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return playerState;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    /** Reports entering or leaving full screen and entering the floating window. */
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        SuperPlayerDef.PlayerMode old = playerMode;
        // Only the mode field and the callbacks change. The real view also lays itself out again
        // for full screen or a floating window.
        playerMode = mode;
        if (viewCallback == null || old == mode) {
            return;
        }
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            viewCallback.onStopFullScreenPlay();
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            viewCallback.onStartFullScreenPlay();
        } else if (mode == SuperPlayerDef.PlayerMode.FLOAT) {
            viewCallback.onStartFloatWindowPlay();
        }
    }

    /**
     * This is always false, since this stub has no VIP view.
     */
    public boolean isShowingVipView() {
        return false;
    }

    public void onResume() {
        if (vodPlayer != null && playerState == SuperPlayerDef.PlayerState.PAUSE) {
            vodPlayer.resume();
            playerState = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    public void onPause() {
        if (vodPlayer != null && playerState == SuperPlayerDef.PlayerState.PLAYING) {
            vodPlayer.pause();
            playerState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    /**
     * The argument is ignored here.
     */
    public void setNeedToPause(boolean needToPause) {
    }

    public void release() {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
    }

    public void resetPlayer() {
        release();
        vodPlayer = null;
        playerState = SuperPlayerDef.PlayerState.END;
    }
}
