/*
 * Shows the live rules page. On creation it fetches the anchorInstructions config group, parses it
 * into SystemConfigBean and loads the URL it holds into the WebView. Tapping agree stores the
 * flag, posts the event and closes; nothing here reads the flag back.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播协议: the live rules (config anchorInstructions). Agreeing stores isAnchorInstructions, which
 * ReleaseActivity checks before creating a room, and posts LIVE_AGAIN so that it checks again.
 */
public class AnchorAgreementActivity extends BaseTitleActivity {

    /**
     * The title shown in the base class's action bar.
     */
    @Override
    protected String getActionBarTitle() {
        return "直播公约";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_anchor_agreement;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        WebView webView = findViewById(R.id.web_view);
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "anchorInstructions")
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A null bean (data that cannot be parsed) leaves the WebView empty with no
                // message.
                SystemConfigBean bean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                if (bean != null) webView.loadUrl(bean.getAnchorInstructions());
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only the server's message is toasted; the page stays blank and agree
                // still works.
                toast(msg);
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The flag is written before the post, so a check run from the event already finds it
            // set.
            SPUtils.getInstance().put(mActivity, "isAnchorInstructions", true);
            EventBus.getDefault().post(new EventMessage<>("LIVE_AGAIN", null));
            // Closes right after posting; the result goes back through the event, not through
            // setResult.
            finish();
        });
    }
}
