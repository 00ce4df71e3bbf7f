/*
 * Holds one process-wide list of pay listeners. addListener skips duplicates, and notifyResult
 * sends one errCode to each listener registered at that moment, mapping it to a success, cancel or
 * error callback.
 */
package com.ixvera.blackrabbit.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands WeChat Pay's answer (received by WXPayEntryActivity) to the screens waiting for it.
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    /** WeChat's errCode: 0 paid, -2 cancelled by the user, anything else failed. */
    public void notifyResult(int errCode) {
        // Iterates over a copy so that a listener can remove itself, or add another, inside its
        // callback without a ConcurrentModificationException.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            if (errCode == 0) {
                listener.onPaySuccess();
            } else if (errCode == -2) {
                listener.onPayCancel();
            } else {
                listener.onPayError();
            }
        }
    }
}
