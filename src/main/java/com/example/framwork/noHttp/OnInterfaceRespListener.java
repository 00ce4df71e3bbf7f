package com.example.framwork.noHttp;

import android.content.Context;
import android.text.TextUtils;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.ToastUtil;

/**
 * OnRequestListener whose failure handling toasts the message by default.
 */
public abstract class OnInterfaceRespListener<T> implements OnRequestListener<T> {
    private Context context;

    /** Set by BasePresenter before the request is sent; used for the failure toast. */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public abstract void requestSuccess(T t);

    @Override
    public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
        if (context != null && !TextUtils.isEmpty(toastMsg)) {
            ToastUtil.show(context, toastMsg);
        }
    }

    @Override
    public void requestFinish() {
    }
}
