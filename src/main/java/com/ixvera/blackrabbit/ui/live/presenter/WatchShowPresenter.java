/*
 * Turns Tencent live play events into callbacks on WatchShowView for a viewing screen. The caller
 * registers itxLivePlayListener with a player. The first received I-frame triggers startSuccess,
 * the play-end event triggers playEnd, and event 1001 is only logged. All of WatchShowView's
 * methods have empty defaults, so a screen overrides only what it needs; this class never calls
 * getGiftRank.
 */
package com.ixvera.blackrabbit.ui.live.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.example.framwork.mvp.BasePresenter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;

public class WatchShowPresenter extends BasePresenter {
    private WatchShowView watchShowView;

    public interface WatchShowView {
        default void startSuccess() {
        }

        default void playEnd() {
        }

        default void getGiftRank() {

        }
    }

    public WatchShowPresenter(Context mContext, WatchShowView watchShowView) {
        super(mContext);
        this.watchShowView = watchShowView;
    }


    /**
     * 拉流监听类
     */
    public ITXLivePlayListener itxLivePlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            switch (event) {
                // Playback counts as started only once the first I-frame arrives, not when the
                // connection is made.
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    Log.e("Network request", "播放成功: ");
                    watchShowView.startSuccess();
                    break;
                case 1001:
                    Log.e("Network request", "连接成功: ");
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    watchShowView.playEnd();
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    };
}
