package com.example.framwork.noHttp;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

/**
 * Result of a BasePresenter request, on the main thread. T is BaseResponseBean (or a subclass),
 * or any bean the envelope's data parses into.
 */
public interface OnRequestListener<T> {
    void requestSuccess(T result);

    /**
     * @param what     the envelope's code, or -1 when there was no usable reply
     * @param response never null: code and message of the failure
     */
    void requestFailed(int what, BaseResponseBean response, Exception exception, String msg);

    /** Runs after requestSuccess or requestFailed. */
    void requestFinish();
}
