/*
 * Shows the result of the user's identity verification. It fetches the result once from the server
 * and switches one screen between three looks keyed on the examine status: 0 pending, 1 approved,
 * 2 rejected. initViewsAndEvents starts the request and wires the bottom button. The response is
 * kept in stateBean, which the click handler reads later, so a tap before the response arrives
 * does nothing. Status 0 makes the button close the screen, and status 2 makes it open
 * VerifiedActivity for a new attempt.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.bean.AuthenticationStateBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

public class VerifiedStateActivity extends BaseTitleActivity {
    @BindView(R.id.iv_state_img)
    ImageView ivStateImg;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_wait_state)
    LinearLayout llWaitState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_success_state)
    LinearLayout llSuccessState;
    /**
     * Last parsed server response; it stays null until onSuccess runs, and stays null if parsing
     * fails, which both handlers treat as a signal to do nothing.
     */
    private AuthenticationStateBean stateBean;
    @BindView(R.id.tv_show_state)
    TextView tvShowState;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verified_state;
    }

    @Override
    protected String getActionBarTitle() {
        return "结果";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The request is asynchronous, so the click listener set up next is already live before
        // any result arrives and must cope with stateBean still being null.
        authenticationState();
        initClick();
    }

    private void initClick() {
        tvSubmit.setOnClickListener(v -> {
            if (stateBean == null) {
                return;
            }
            // Status 1 hides this button in the response handler, so only 0 and 2 need a branch
            // here; any other status makes the tap a no-op.
            if (stateBean.getExamineStatus() == 0) {
                finish();
            } else if (stateBean.getExamineStatus() == 2) {
                //重新认证
                openActivity(VerifiedActivity.class);
                // Finishing removes this result screen, so going back from the new verification
                // form does not return to the old rejection.
                finish();
            }
        });
    }

    private void authenticationState() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/userAuthentication/authenticationInfo"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                stateBean = JSONUtils.jsonString2Bean(data, AuthenticationStateBean.class);
                if (stateBean == null) {
                    return;
                }
                // Pending: shows the wait icon and a fixed notice, makes the button a back button,
                // and hides the personal details block.
                if (stateBean.getExamineStatus() == 0) {
                    ivStateImg.setImageResource(R.mipmap.verified_state_wait);
                    tvShowState.setText("资料已经上传");
                    tvReason.setText("请等待工作人员审核，审核结果会通知您。");
                    tvReason.setVisibility(View.VISIBLE);
                    tvSubmit.setText("返回");
                    tvSubmit.setVisibility(View.VISIBLE);
                    llSuccessState.setVisibility(View.GONE);
                } else if (stateBean.getExamineStatus() == 1) {
                    ivStateImg.setImageResource(R.mipmap.verified_state_success);
                    tvShowState.setText("已实名");
                    tvReason.setVisibility(View.GONE);
                    tvSubmit.setText("返回");
                    tvSubmit.setVisibility(View.GONE);
                    llSuccessState.setVisibility(View.VISIBLE);
                    tvName.setText(stateBean.getRealName());
                    tvPhone.setText(stateBean.getMobile());
                    tvCode.setText(stateBean.getIdCard());
                } else if (stateBean.getExamineStatus() == 2) {
                    ivStateImg.setImageResource(R.mipmap.verified_state_fail);
                    tvShowState.setText("审核失败");
                    tvReason.setText(stateBean.getRejectionReason());
                    tvReason.setVisibility(View.VISIBLE);
                    tvSubmit.setText("重新认证");
                    tvSubmit.setVisibility(View.VISIBLE);
                    llSuccessState.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }
}
