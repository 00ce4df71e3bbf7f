package com.example.framwork.noHttp.Bean;

import com.example.framwork.utils.JSONUtils;

import java.io.Serializable;

/**
 * The unwrapped envelope handed to BasePresenter listeners: code, message and data as text
 * (JSON text for objects/arrays/numbers, a string unquoted, "" for null).
 */
public class BaseResponseBean implements Serializable {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** data parsed into cls; null when it does not parse. */
    public <T> T parseObject(Class<T> cls) {
        return JSONUtils.jsonString2Bean(data, cls);
    }
}
