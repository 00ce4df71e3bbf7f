package com.example.framwork.noHttp.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Global request settings: the headers every ProRequest / BasePresenter request carries
 * (e.g. "token" once logged in).
 */
public class NetSetting {
    private static final NetSetting INSTANCE = new NetSetting();

    private final Map<String, String> headers = new LinkedHashMap<>();

    public static NetSetting getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces all headers; null values are dropped. Passing null or an empty map clears them.
     */
    public synchronized void setHeaders(Map<String, ?> newHeaders) {
        headers.clear();
        if (newHeaders != null) {
            for (Map.Entry<String, ?> e : newHeaders.entrySet()) {
                if (e.getValue() != null) {
                    headers.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
