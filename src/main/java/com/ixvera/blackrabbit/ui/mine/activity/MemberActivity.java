/*
 * Runs the member center: each resume fetches the user's profile and fills the avatar, VIP label,
 * button text and expiry line. The button opens a bottom MemberPop. Its pay callback stores the
 * chosen price bean and, depending on payState, posts the bean's id to the server for either an
 * Alipay order string or WeChat prepay fields. The Alipay flow is run and judged here on a worker
 * thread, with results handed back to the UI thread. WeChat outcomes arrive at payResultListener,
 * which is registered with PayListenerUtils at setup and removed in onDestroy. Every payment
 * outcome handled here shows a toast and finishes the activity, while failed server requests only
 * toast.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.pop.MemberPop;
import com.ixvera.blackrabbit.ui.mine.bean.MemberMoneyBean;
import com.ixvera.blackrabbit.ui.mine.bean.WxPayBean;
import com.ixvera.blackrabbit.utils.PayListenerUtils;
import com.ixvera.blackrabbit.utils.PayResultListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberActivity extends BaseTitleActivity {

    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_show_name)
    TextView tvShowName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;

    /**
     * Built once in initClick; the open button only shows this same popup again.
     */
    private MemberPop memberPop;
    /**
     * Replaced on each successful profile load; setUserInfo does nothing while it is null.
     */
    private UserInfo mShowInfo;
    /**
     * Set by the popup's pay callback before wxPay or baoPay runs, since both read its id as
     * sourceId.
     */
    private MemberMoneyBean moneyBean;

    private int mPayState;

    @Override
    protected String getActionBarTitle() {
        return "会员中心";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with removeListener in onDestroy, so the shared PayListenerUtils instance stops
        // calling this activity once it is destroyed.
        PayListenerUtils.getInstance(this).addListener(payResultListener);
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after creation and on every return, so the header follows any
        // change in membership.
        getUserInfo();
    }

    private void getUserInfo() {
        // Posts to userinfo/userInfo and parses the body into UserInfo; any exception while
        // filling the views is caught and dropped, leaving them as they were.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mShowInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                try {
                    setUserInfo();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed profile load only toasts; the header keeps its previous content.
                toast(msg);
            }
        });
    }

    private void setUserInfo() {
        if (mShowInfo == null) return;
        ImageUtils.getPic(mShowInfo.getAvatar(), rivHead, mActivity, R.drawable.ic_circle_header);
        // Both null and 0 give the not-opened state with an open button; any other value counts as
        // a member.
        Integer memberType = mShowInfo.getMemberType();
        if (memberType == null) {
            tvShowName.setText("您当前未开通VIP");
            tvOpenMember.setText("立即开通");
            tvTime.setText("开通享特权");
        } else {
            if (memberType == 0) {
                tvShowName.setText("您当前未开通VIP");
                tvOpenMember.setText("立即开通");
                tvTime.setText("开通享特权");
            } else {
                // 2 shows the quarterly label, 3 the yearly one, and every other non-zero value,
                // such as 1, the monthly one; e.g. memberType 3 gives 年VIP, a renew button and the
                // expiry time followed by 到期.
                tvShowName.setText(memberType == 2 ? "季VIP" : (memberType == 3 ? "年VIP" : "月VIP"));
                tvOpenMember.setText("立即续费");
                tvTime.setText(mShowInfo.getMemberExpireTime() + "到期");
            }
        }
    }

    private void initClick() {
        memberPop = new MemberPop(mActivity);
        memberPop.setPopupGravity(Gravity.BOTTOM);
        tvOpenMember.setOnClickListener(v -> memberPop.showPopupWindow());
        // payState 1 goes to Alipay and 2 to WeChat; any other value only stores the bean and
        // state without sending a request.
        memberPop.setOnPayListener((bean, payState) -> {
            moneyBean = bean;
            mPayState = payState;
            if (payState == 1) {
                baoPay();
            } else if (payState == 2) {
                wxPay();
            }
        });
    }

    private void wxPay() {
        // Sends the chosen bean's id as sourceId; the response's result node is parsed into
        // WxPayBean, and a null parse stops here without a toast.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/wxMember"))
                .addParam("sourceId", moneyBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                String result = JSONUtils.getNoteJson(data, "result");
                WxPayBean wxPayBean = JSONUtils.parseObject(result, WxPayBean.class);
                if (wxPayBean != null) wxPay(wxPayBean);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void baoPay() {
        // Same request shape as wxPay but to pay/aliMember; the result node is passed on unparsed
        // as the Alipay order string.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/aliMember"))
                .addParam("sourceId", moneyBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                String result = JSONUtils.getNoteJson(data, "result");
                aliPay(result);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void aliPay(String orderInfo) {
        // payV2 waits until the Alipay flow returns, so it runs on a new thread, and all view work
        // and finish are posted back with runOnUiThread.
        Runnable payRunnable = () -> {
            //构造PayTask 对象
            PayTask alipay = new PayTask(mActivity);
            //调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            runOnUiThread(() -> {
                // Only resultStatus 9000 counts as success: it posts EB_PAY_SUCCESS on the default
                // EventBus and opens PaymentSuccessActivity with state 支付宝; any other status is
                // reported as cancelled.
                if (result.get("resultStatus").equals("9000")) {
                    toast("支付成功！");
                    EventBus.getDefault().post("EB_PAY_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("state", "支付宝");
                    openActivity(PaymentSuccessActivity.class, bundle);
                } else {
                    toast("支付取消！");
                }
                // Runs after both branches, so this screen closes whatever the Alipay result.
                finish();
            });
        };
        new Thread(payRunnable).start();
    }

    private void wxPay(WxPayBean wxPayBean) {
        // The API is created without an app id and then registered with the id from the server
        // before the request is sent; every other PayReq field is copied from the server's
        // response except packageValue, which is the fixed Sign=WXPay.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, null);
        wxApi.registerApp(wxPayBean.getAppid());
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        // Logs the checkArgs result only; the request is sent whether the check passed or not.
        Log.e("Network request", "wxPay: " + request.checkArgs());
        wxApi.sendReq(request);
    }

    /**
     * Its success path matches the Alipay one but labels the state 微信, and all three outcomes
     * finish the activity.
     */
    private PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPaySuccess() {
            toast("支付成功");
            EventBus.getDefault().post("EB_PAY_SUCCESS");
            Bundle bundle = new Bundle();
            bundle.putString("state", "微信");
            openActivity(PaymentSuccessActivity.class, bundle);
            finish();
        }

        @Override
        public void onPayError() {
            toast("支付失败");
            finish();
        }

        @Override
        public void onPayCancel() {
            toast("取消支付");
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(payResultListener);
    }
}
