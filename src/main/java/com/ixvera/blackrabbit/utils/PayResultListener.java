package com.ixvera.blackrabbit.utils;

/**
 * A WeChat Pay outcome, handed on by PayListenerUtils.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
