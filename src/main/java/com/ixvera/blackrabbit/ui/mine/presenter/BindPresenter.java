/*
 * Binds a third-party account to the user and fetches the current binding information, reporting
 * each success through IBind. Each call rebuilds the inherited requestInfo for its endpoint before
 * sending. setmIBind must be called before a response arrives, because both success paths call
 * mIBind. Neither failure handler calls IBind or shows a message, so failures do nothing here.
 */
package com.ixvera.blackrabbit.ui.mine.presenter;

import android.content.Context;

import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.ui.mine.bean.BindAccountBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.HashMap;

public class BindPresenter extends BasePresenter {

    private IBind mIBind;

    public void setmIBind(IBind iBind) {
        this.mIBind = iBind;
    }

    public BindPresenter(Context context) {
        super(context);
    }

    /*
     * 绑定第三方账号
     * */
    public void bind(HashMap<String, Object> map) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("userinfo/bindTripartite", true);
        // All body fields come from the caller's map, copied into requestInfo with putAll.
        requestInfo.putAll(map);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // The success toast is shown before the view is notified.
                ToastUtil.show(context, "绑定成功");
                mIBind.bindSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
            }
        });
    }

    /*
     * 获取绑定账号信息
     * */
    public void getBind() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("userinfo/getBindInfo", true);
        get(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                BindAccountBean bindAccountBean = JSONUtils.jsonString2Bean(baseResponseBean.getData(), BindAccountBean.class);
                mIBind.getBindSuccess(bindAccountBean);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
            }
        });
    }

    public interface IBind {
        void bindSuccess(BaseResponseBean responseBean);

        void getBindSuccess(BindAccountBean bindAccountBean);
    }
}
