package com.example.framwork.noHttp.core;

import java.util.HashMap;

/**
 * Params of one BasePresenter request plus its full URL. The app's
 * BaseRequestInfo.getRequestInfo(path, needLogin) returns one; presenters put() the params.
 */
public class RequestInfo extends HashMap<String, Object> {
    private String url;

    public RequestInfo() {
    }

    public RequestInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
