/*
 * Connects a live broadcast screen to the backend and to the Tencent push SDK. endLive posts the
 * end-of-stream request with no loading dialog or toast. It hands the parsed EndLiveBean, or the
 * server message on failure, back through OpenShowLiveView. The caller registers
 * mLivePusherListener with a pusher, and the listener turns push events into view callbacks. Both
 * paths report only to the view passed to the constructor.
 */
package com.ixvera.blackrabbit.ui.live.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.ui.live.bean.EndLiveBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnRequestListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;

public class OpenShowLivePresenter extends BasePresenter {

    private OpenShowLiveView openShowLiveView;
    public static String TAG = "Network request===";

    public OpenShowLivePresenter(Context mContext, OpenShowLiveView openShowLiveView) {
        super(mContext);
        this.openShowLiveView = openShowLiveView;
    }

    /**
     * liveId and settlement go straight into the query string rather than into requestInfo
     * parameters. settlement is also passed back to the view's endLive, so the screen knows which
     * choice produced the result: a call with settlement 1 comes back with 1.
     */
    public void endLive(final String liveId, final int settlement) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("live/endLive?liveId=" + liveId + "&settlement=" + settlement, true);
        postNoLoadNoToast(new OnRequestListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                EndLiveBean data = result.parseObject(EndLiveBean.class);
                openShowLiveView.endLive(data, settlement);
            }

            @Override
            public void requestFailed(int what, BaseResponseBean response, Exception exception, String msg) {
                // Only the message from the response reaches the view; msg and the exception are
                // not passed on.
                openShowLiveView.endLiveFailed(response.getMessage());
            }

            @Override
            public void requestFinish() {

            }
        });
    }

    /**
     * 推流监听类
     */
    public ITXLivePushListener mLivePusherListener = new ITXLivePushListener() {
        @Override
        public void onPushEvent(int event, Bundle bundle) {
            // Only the push-begin event and codes -1307 and -1313 reach the view. Codes -1301,
            // -1302 and -1308 are only logged, and any other event is ignored.
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                Log.e(TAG, "推流成功");
                openShowLiveView.startPusherSuccess();
            } else if (event == -1301) {
                Log.e(TAG, "[LivePusher] 推流失败[打开摄像头失败]");

            } else if (event == -1302) {
                Log.e(TAG, "[LivePusher] 推流失败[打开麦克风失败]");

            } else if (event == -1307 || event == -1313) {
                Log.e("ywh", "event----" + "[LivePusher] 推流失败[网络断开]");
                Log.e(TAG, "[LivePusher] 推流失败[网络断开]");
                if (openShowLiveView != null) {
                    openShowLiveView.disConnectNetWork();
                }
            } else if (event == -1308) {
                Log.e(TAG, "[LivePusher] 推流失败[录屏启动失败]");
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }

    };

    /**
     * Implemented by the hosting screen. endLive and endLiveFailed come from the endLive request,
     * and the other two come from the push listener.
     */
    public interface OpenShowLiveView {
        void startPusherSuccess();

        void disConnectNetWork();

        void endLive(EndLiveBean result, int settlement);

        void endLiveFailed(String msg);
    }
}
