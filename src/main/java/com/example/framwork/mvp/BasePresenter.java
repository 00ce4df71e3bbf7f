package com.example.framwork.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.noHttp.OnRequestListener;
import com.example.framwork.noHttp.core.NetClient;
import com.example.framwork.noHttp.core.RequestInfo;
import com.example.framwork.utils.DialogUtils;
import com.example.framwork.utils.JSONUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Base of the presenters. A request is described by the requestInfo field (URL + params), which
 * subclasses set from BaseRequestInfo.getRequestInfo(path, needLogin) before calling post/get.
 * The listener receives T built from the envelope: a BaseResponseBean (or subclass) filled with
 * code/message/data, or else the data parsed into T.
 */
public class BasePresenter {
    protected Context context;
    protected RequestInfo requestInfo;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /** Form POST with a loading dialog showing loadingMsg (a default text when empty). */
    public <T> void post(String loadingMsg, OnRequestListener<T> listener) {
        request(NetClient.POST_FORM, true, loadingMsg, null, listener);
    }

    public <T> void post(boolean showLoading, OnRequestListener<T> listener) {
        request(NetClient.POST_FORM, showLoading, null, null, listener);
    }

    public <T> void get(boolean showLoading, OnRequestListener<T> listener) {
        request(NetClient.GET, showLoading, null, null, listener);
    }

    /** Multipart POST: files = part name -> List of local paths; requestInfo's params go as fields. */
    public <T> void postImageMoreNoToast(String loadingMsg, HashMap<String, Object> files, OnRequestListener<T> listener) {
        request(NetClient.POST_MULTIPART, true, loadingMsg, files, listener);
    }

    public <T> void postNoLoad(OnRequestListener<T> listener) {
        request(NetClient.POST_FORM, false, null, null, listener);
    }

    public <T> void postNoLoadNoToast(OnRequestListener<T> listener) {
        request(NetClient.POST_FORM, false, null, null, listener);
    }

    private <T> void request(int method, boolean showLoading, String loadingMsg,
                             HashMap<String, Object> files, final OnRequestListener<T> listener) {
        if (listener instanceof OnInterfaceRespListener) {
            ((OnInterfaceRespListener<T>) listener).setContext(context);
        }
        final Dialog dialog = showLoading && context instanceof Activity && !((Activity) context).isFinishing()
                ? DialogUtils.getInstance().getLoadingDialog(context, loadingMsg) : null;
        if (dialog != null) {
            dialog.show();
        }
        final Class<?> resultType = resultType(listener);
        NetClient.enqueue(method, requestInfo.getUrl(), requestInfo, files, (code, message, data) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A closed screen gets no callback (as ProRequest).
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            BaseResponseBean bean = new BaseResponseBean();
            bean.setCode(code);
            bean.setMessage(message);
            bean.setData(data);
            if (code == NetClient.SUCCESS) {
                listener.requestSuccess((T) toResult(resultType, bean));
            } else {
                listener.requestFailed(code, bean, null, message);
            }
            listener.requestFinish();
        });
    }

    private static Object toResult(Class<?> type, BaseResponseBean bean) {
        if (type.isAssignableFrom(BaseResponseBean.class)) {
            return bean;
        }
        if (BaseResponseBean.class.isAssignableFrom(type)) {
            try {
                java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                BaseResponseBean result = (BaseResponseBean) ctor.newInstance();
                result.setCode(bean.getCode());
                result.setMessage(bean.getMessage());
                result.setData(bean.getData());
                return result;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return TextUtils.isEmpty(bean.getData()) ? null : JSONUtils.jsonString2Bean(bean.getData(), type);
    }

    /** T of the listener's OnRequestListener<T> / OnInterfaceRespListener<T>; BaseResponseBean if unknown. */
    private static Class<?> resultType(Object listener) {
        Class<?> c = listener.getClass();
        while (c != null && c != Object.class) {
            for (Type t : c.getGenericInterfaces()) {
                Class<?> found = typeArgument(t, OnRequestListener.class);
                if (found != null) {
                    return found;
                }
            }
            Class<?> found = typeArgument(c.getGenericSuperclass(), OnInterfaceRespListener.class);
            if (found != null) {
                return found;
            }
            c = c.getSuperclass();
        }
        return BaseResponseBean.class;
    }

    private static Class<?> typeArgument(Type t, Class<?> raw) {
        if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == raw) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }
}
