/*
 * Loads the list of report tags and submits a report through the shared BasePresenter request
 * helpers. getFeedBackType sends a GET and passes the parsed ReportTypeBean to ReportView.
 * submitReport rebuilds requestInfo with the form fields and POSTs it, calling submitFeedback only
 * on success. Both ignore failures, so the view is never told about them. Each call replaces the
 * shared requestInfo, so a request's fields must be set before its send.
 */
package com.ixvera.blackrabbit.ui.live.presenter;

import android.content.Context;

import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.ui.mine.bean.ReportTypeBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnRequestListener;

public class ReportPresenter extends BasePresenter {

    private ReportView reportView;

    public ReportPresenter(Context mContext, ReportView reportView) {
        super(mContext);
        this.reportView = reportView;
    }
    /**
     * The path is passed as it stands, while submitReport first wraps its path with
     * AppConfig.getUrl.
     */
    public void getFeedBackType() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("currency/reportTag/list", true);
        get(true, new OnRequestListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // The whole response body is parsed into one ReportTypeBean and handed over
                // unchanged.
                ReportTypeBean data = result.parseObject(ReportTypeBean.class);
                reportView.getFeedBackType(data);

            }

            @Override
            public void requestFailed(int what, BaseResponseBean response, Exception exception, String msg) {

            }

            @Override
            public void requestFinish() {

            }
        });
    }
    /**
     * tagIds and imgs are sent as the caller's strings, so joining several tags or images is up to
     * the caller. Only when type is 1 is reportUserId added; other types leave it out.
     */
    public void submitReport(String tagIds,String description,String imgs,int type,String reportUserId){
        // A fresh requestInfo is fetched here, so parameters put for an earlier request do not
        // carry over into this report.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(AppConfig.getUrl("live/liveReport/add"), true);
        requestInfo.put("tagIds", tagIds);
        requestInfo.put("description", description);
        requestInfo.put("imgs", imgs);
        if (type==1){
            requestInfo.put("reportUserId", reportUserId);//用户id
        }
        post(true, new OnRequestListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                reportView.submitFeedback();
            }

            @Override
            public void requestFailed(int what, BaseResponseBean response, Exception exception, String msg) {

            }

            @Override
            public void requestFinish() {

            }
        });
    }
    /**
     * Each callback runs only when its request succeeds.
     */
    public interface ReportView {

        void submitFeedback();
        void getFeedBackType(ReportTypeBean reportTypeBeans);
    }
}
