package com.example.framwork.noHttp.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framwork.utils.DialogUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder-style HTTP request:
 * ProRequest.get(ctx).setUrl(fullUrl).addParam(k, v).build().getAsync(callback).
 * Runs on a background thread; the callback gets the envelope's data and message (or the failure
 * code and message) on the main thread. Callable from any thread.
 */
public class ProRequest {
    private final RequestBuilder builder;

    private ProRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    public static RequestBuilder get(Context context) {
        return new RequestBuilder(context);
    }

    public static class RequestBuilder {
        private final Context context;
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private Map<String, List<String>> files;
        private boolean loading;
        private String loadingMessage;

        RequestBuilder(Context context) {
            this.context = context;
        }

        /** The full URL (AppConfig.getUrl(path)). */
        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** Local files for uploadFiles: part name -> local paths. */
        public RequestBuilder upLoadImages(Map<String, List<String>> files) {
            this.files = files;
            return this;
        }

        /** Shows a loading dialog while the request runs (the context must be an Activity). */
        public RequestBuilder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public RequestBuilder setLoadingMessage(String loadingMessage) {
            this.loadingMessage = loadingMessage;
            return this;
        }

        public ProRequest build() {
            return new ProRequest(this);
        }
    }

    /** GET, params in the query string. */
    public void getAsync(ICallback<String> callback) {
        send(NetClient.GET, callback);
    }

    /** POST application/x-www-form-urlencoded. */
    public void postAsync(ICallback<String> callback) {
        send(NetClient.POST_FORM, callback);
    }

    /** POST application/json, the params as one JSON object. */
    public void postBodyAsync(ICallback<String> callback) {
        send(NetClient.POST_JSON, callback);
    }

    /** POST multipart/form-data: the upLoadImages files plus the params as fields. */
    public void uploadFiles(ICallback<String> callback) {
        send(NetClient.POST_MULTIPART, callback);
    }

    private void send(int method, final ICallback<String> callback) {
        final Context context = builder.context;
        final Dialog[] dialog = new Dialog[1];
        final Handler main = new Handler(Looper.getMainLooper());
        if (builder.loading && context instanceof Activity) {
            main.post(() -> {
                if (!((Activity) context).isFinishing()) {
                    dialog[0] = DialogUtils.getInstance().getLoadingDialog(context, builder.loadingMessage);
                    dialog[0].show();
                }
            });
        }
        NetClient.enqueue(method, builder.url, builder.params, builder.files, (code, message, data) -> {
            if (dialog[0] != null && dialog[0].isShowing()) {
                dialog[0].dismiss();
            }
            // Like NoHttp's cancel-with-activity: a closed screen gets no callback.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            if (callback == null) {
                return;
            }
            if (code == NetClient.SUCCESS) {
                callback.onSuccess(data, message);
            } else {
                callback.onFail(code, message);
            }
        });
    }
}
