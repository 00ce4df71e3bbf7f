/*
 * Shows the recharge agreement: during setup it requests the config group "rechargeAgreement",
 * parses the JSON reply into a SystemConfigBean and renders its agreement text as HTML in one
 * TextView. A failed request leaves the view as the layout set it.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

public class RechargeAgreementActivity extends BaseTitleActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge_agreement;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The request starts when views are set up; the text appears only after the async success
        // callback runs.
        systemConfiguration();
    }

    @Override
    protected String getActionBarTitle() {
        return "充值协议";
    }

    private void systemConfiguration() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "rechargeAgreement")
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String s) {
                // The reply is parsed as a SystemConfigBean, and its agreement field is treated as
                // HTML, so Html.fromHtml turns tags into styled text.
                SystemConfigBean systemConfigBean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                Log.e("dev", "公约---" + systemConfigBean.getRechargeAgreement());
                tvContent.setText(Html.fromHtml(systemConfigBean.getRechargeAgreement()));
            }

            // Failures are ignored: no retry and no message, the text view stays unchanged.
            @Override
            public void onFail(int i, String s) {

            }
        });
    }

}
