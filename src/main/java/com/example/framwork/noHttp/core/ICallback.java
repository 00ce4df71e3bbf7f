package com.example.framwork.noHttp.core;

/**
 * Result of a ProRequest. Both methods run on the main thread.
 * The first parameter is declared String (not T) so that a raw `new ICallback()` can override it.
 */
public interface ICallback<T> {
    /**
     * @param data the envelope's "data" as text: JSON text for an object/array/number, the string
     *             itself for a JSON string, "" for null or missing
     * @param msg  the envelope's "message"
     */
    void onSuccess(String data, String msg);

    /**
     * @param code the envelope's "code" (anything but 200), or -1 when there was no usable reply
     */
    void onFail(int code, String msg);
}
