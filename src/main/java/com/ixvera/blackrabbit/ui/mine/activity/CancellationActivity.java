/*
 * Shows the account-cancellation screen and fires two independent asynchronous GET requests when
 * it starts. One request fetches the user's existing cancellation application, and its result
 * decides which panel is visible: the apply panel with the write-application button, or the status
 * panel with status and reason texts. The other fetches the explanation HTML, wraps it in a styled
 * page and loads it into the progress WebView. Tapping the apply button opens the first
 * cancellation step and closes this screen, so it is not left on the back stack.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.ui.mine.bean.LogoutBean;
import com.ixvera.blackrabbit.widget.TopProgressWebView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

public class CancellationActivity extends BaseTitleActivity {

    @BindView(R.id.tv_write_apply)
    TextView tvWriteApply;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.webview)
    TopProgressWebView webview;
    @BindView(R.id.iv_show_img)
    ImageView ivShowImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    /**
     * The two requests are sent back to back with no ordering between them. Their callbacks may
     * arrive in either order, which does not matter because each one writes to different views.
     */
    @Override
    protected void initViewsAndEvents() {
        getCancellationState();
        systemConfiguration();
    }

    /**
     * Finishing right after launching the first step removes this screen from the stack, so
     * backing out of the flow does not land here.
     */
    @OnClick(R.id.tv_write_apply)
    public void onClick() {
        openActivity(CancellationFirstActivity.class);
        finish();
    }

    /**
     * 获取注销说明
     */
    private void systemConfiguration() {
        // Queries the config group cancellationExplain and reads the explanation field from the
        // parsed bean. The failure callback is empty, so a failed request leaves the WebView blank
        // without any message.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "cancellationExplain")
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                SystemConfigBean bean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                // The explanation is inserted unescaped into the getHtmlData template, so any
                // markup it contains is rendered as HTML.
                webview.loadTextContent(getHtmlData(bean.getCancellationExplain()));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 获取注销状态
     */
    private void getCancellationState() {
        // The response body alone picks the layout. The server message is shown only when the
        // request fails.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userCancellationApply/queryApply")).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // An empty body or the literal text null means no application exists, so the apply
                // panel is shown.
                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                    llApply.setVisibility(View.VISIBLE);
                    llDeal.setVisibility(View.GONE);
                } else {
                    LogoutBean bean = JSONUtils.jsonString2Bean(data, LogoutBean.class);
                    int examineStatus = bean.getExamineStatus();//审核状态
                    // Status 2 is handled like having no application and shows the apply panel
                    // again, whose button starts a new application. Statuses 0 and 1 show the
                    // status panel with their own texts. Any other value shows the status panel
                    // with whatever text the layout already holds.
                    if (examineStatus == 2) {
                        llApply.setVisibility(View.VISIBLE);
                        llDeal.setVisibility(View.GONE);
                    } else {
                        llApply.setVisibility(View.GONE);
                        llDeal.setVisibility(View.VISIBLE);
                        if (examineStatus == 0) {
                            //待审核
                            tvStatus.setText("处理中");
                            // The reason line is written only when a reason exists; otherwise
                            // tvReason keeps its layout text.
                            if (!TextUtils.isEmpty(bean.getReason())) {
                                tvReason.setText("注销理由：" + bean.getReason());
                            }
                        }
                        if (examineStatus == 1) {
                            tvStatus.setText("注销申请提交成功！");
                            tvReason.setText("我们工作人员将会对您的账号进行审核，审核通过后，账号将会被注销，请知悉");
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sends every link load back into the same WebView by loading the URL there and returning
     * true, so no outside browser takes it. The remaining overrides only delegate to the default
     * WebViewClient.
     */
    static class MyWebViewClient extends WebViewClient {
        private Activity activity;

        public MyWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Builds a full page around an HTML fragment: a device-width viewport with zoom disabled, 15px
     * page padding, 13px text, and images capped at 100% width so wide pictures shrink to the
     * screen. A null body would be concatenated as the text null.
     */
    private static String getHtmlData(String bodyHTML) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#333333;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style>" +
                "</head><body>" + bodyHTML + "</body></html>";
    }
}
