/*
 * Shows the price of a recharge package chosen on the previous screen and lets the user pay for it
 * through WeChat or Alipay before a fifteen-minute countdown closes the screen. A tap on the pay
 * button asks the server for order data for the package id and hands that data to the chosen SDK.
 * Alipay answers on a worker thread, and its result is passed back to the UI thread. WeChat
 * answers through the listener registered with PayListenerUtils at start-up and removed in
 * onDestroy. On success both paths post "EB_PAY_SUCCESS" on EventBus, open PaymentSuccessActivity
 * with a method label and close this screen; leaving early goes through a confirm dialog.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.bean.RechargeBean;
import com.ixvera.blackrabbit.ui.mine.bean.WxPayBean;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.ixvera.blackrabbit.utils.PayListenerUtils;
import com.ixvera.blackrabbit.utils.PayResultListener;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayImmediatelyActivity extends BaseTitleActivity {

    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.iv_wxpay_selector)
    ImageView ivWxpaySelector;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_selector)
    ImageView ivAlipaySelector;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    /**
     * Holds the selected method, 1 for WeChat and 2 for Alipay. It starts at 1, so WeChat is used
     * if the user never taps a row, and only the row cases in onClick change it.
     */
    private int postion = 1;
    private RechargeBean mBean;
    private MyCountDownTimer myCountDownTimer;
    private TimerUtil mTimerUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_immediately;
    }

    @Override
    protected void initViewsAndEvents() {
        // The package is read under the "itemBean" key that RechargeActivity writes. The price
        // shown here and both order requests depend on it.
        mBean = (RechargeBean) getIntent().getSerializableExtra("itemBean");
        // WeChat reports its result through this shared listener rather than through the request
        // callback, so the listener is registered before a WeChat payment can start.
        PayListenerUtils.getInstance(this).addListener(payResultListener);
        tvMoney.setText("¥"+ ArithUtils.saveSecond(mBean.getBuyMoney().doubleValue()));

        mTimerUtil=new TimerUtil(tvCountdown);
        mTimerUtil.halfHourTimers();

        //点击左上角返回键的点击事件
        actionBar.getLeftRes().setOnClickListener(view -> {
            // The left button finishes the screen; the right button runs no code, so the user
            // stays to keep paying.
            showTwoDialog("确定离开吗？", "充值还未完成支付，请尽快支付", "确认离开","继续支付", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {

                }
                @Override
                public void leftClick() {
                    finish();
                }
            });
        });
        //设置15分钟倒计时
        myCountDownTimer=new MyCountDownTimer(15*60*1000,1000);
        // 15 * 60 * 1000 = 900000 ms with a tick every 1000 ms. Each tick rewrites tvCountdown,
        // and onFinish closes the screen, so an unpaid order is abandoned after fifteen minutes.
        myCountDownTimer.start();

    }

    @OnClick({R.id.rl_wxpay,R.id.rl_alipay, R.id.tv_withdraw,R.id.left_res})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_res:
                showLeaveDialog();
                break;
            case R.id.rl_wxpay:
                setSelect(ivWxpaySelector);
                postion = 1;
                break;
            case R.id.rl_alipay:
                setSelect(ivAlipaySelector);
                postion = 2;
                break;
            case R.id.tv_withdraw:
                // isFastClick stops a quick double tap from starting two orders. The installed-app
                // check runs before any request, so no order request is sent when the chosen app
                // is missing.
                if (!OnClickEventUtils.isFastClick()) {
                    if (1 == postion) {
                        if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                            toast("请安装微信");
                            return;
                        }
                    } else if (2 == postion){
                        if (!PlatformUtils.isAliPayInstalled(mActivity)) {
                            toast("请安装支付宝");
                            return;
                        }
                    }

                    // Dispatch is reached only after the matching app check has passed; a postion
                    // other than 1 or 2 does nothing here.
                    if (postion == 1) {
                        wxPay();
                    } else if (postion == 2) {
                        baoPay();
                    }
                }
                break;
        }
    }

    /**
     * 设置选中
     *
     * @param view
     */
    private void setSelect(ImageView view) {
        // Both indicators are reset before the chosen one is checked, so exactly one method shows
        // as selected whatever was shown before.
        ivWxpaySelector.setImageResource(R.mipmap.login_no_check);
        ivAlipaySelector.setImageResource(R.mipmap.login_no_check);
        view.setImageResource(R.mipmap.login_check);
    }

    @Override
    public void onEventMainThread(String event) {
        // After the base handling, either of the two success strings closes this screen, and other
        // event strings are ignored.
        super.onEventMainThread(event);

        //支付成功关闭充值界面
        if("EB_LEFTMONEY_PAY_SUCCESS".equals(event)){
            finish();
        }else if (event.equals("PAY_SUCCESS_BACK_HOME")){
            finish();
        }
    }

    /**
     * 秒格式化
     * @param time
     * @return
     */
    public String parseTimeToString(int time) {
        // Whole minutes are taken modulo 60, so a value of an hour or more shows only its minute
        // part. For 905 seconds, minus is 15 and seconds is 5, giving "15:05".
        long minus = time / 60;
        minus = minus % 60;
        long seconds = time % 60;
        return "" + String.format("%02d:%02d", minus, seconds);
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // The package id goes as sourceId. On success the "result" node is parsed into WxPayBean,
        // and if parsing yields null nothing further happens.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/wxPay")).addParam("sourceId", mBean.getId()).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                WxPayBean bean = JSONUtils.parseObject(JSONUtils.getNoteJson(result, "result"), WxPayBean.class);
                if (bean != null) {
                    wxPay(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void baoPay() {
        // The "result" node is passed through unparsed as the order string for Alipay.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/aliPay")).addParam("sourceId", mBean.getId()).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                String noteJson = JSONUtils.getNoteJson(result, "result");
                aliPay(noteJson);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its true flag
        // asks the SDK to show its loading indicator.
        Runnable payRunnable = () -> {// 构造PayTask 对象
            PayTask alipay = new PayTask(mActivity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // Toasts, EventBus posting and starting activities are moved back to the UI thread.
            // "9000" is the status treated as paid; every other status is reported as a cancel.
            runOnUiThread(() -> {
                if (result.get("resultStatus").equals("9000")) {
                    toast("支付成功！");
                    EventBus.getDefault().post("EB_PAY_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("state", "支付宝");
                    openActivity(PaymentSuccessActivity.class, bundle);
                } else {
                    toast("支付取消！");
                }
                // The screen closes after either outcome, so the user returns to the previous
                // screen rather than retrying here.
                finish();
            });
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay(WxPayBean bean) {
        // The app id from the server order is registered with the SDK before sending. The fields
        // come straight from the server response, and packageValue is fixed to "Sign=WXPay" as the
        // WeChat app-pay request expects. sendReq only launches WeChat; the outcome arrives later
        // through payResultListener.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    /**
     * 支付结果回调
     */
    private PayResultListener payResultListener = new PayResultListener() {
        // Success mirrors the Alipay path with the label "微信". Success, error and cancel all
        // finish this screen.
        @Override
        public void onPaySuccess() {
            toast("支付成功");
            EventBus.getDefault().post("EB_PAY_SUCCESS");
            Bundle bundle = new Bundle();
            bundle.putString("state", "微信");
            openActivity(PaymentSuccessActivity.class,bundle);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, so the system does not finish the activity itself
        // and the leave dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showLeaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by the Back key and by the left_res click. The left button finishes the screen, while
     * the right button runs no code and keeps the user on this screen.
     */
    private void showLeaveDialog(){
        twoBtnDialog=null;
        showTwoDialog("确定离开吗？", "充值还未完成支付，请尽快支付", "确认离开","继续支付", new QuickActivity.IDialogListener() {
            @Override
            public void rightClick() {

            }
            @Override
            public void leftClick() {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "立即支付";
    }

    /**
     * This is a non-static inner timer so it can update tvCountdown and finish the activity.
     * onDestroy cancels it so that onFinish cannot close a destroyed screen.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时过程
         */
        @Override
        public void onTick(long l) {
            // l is the remaining time in ms, truncated to whole seconds. For example, 899400 ms
            // gives 899, which is shown as "14:59".
            int time =(int) (l / 1000);
            Log.e("pppllll", "onTick: "+time );


            // This guards against the view field having been cleared by unbind while ticks are
            // still arriving.
            if (tvCountdown!=null){
                tvCountdown.setText(parseTimeToString(time));
            }
        }

        /**
         * 计时完毕的方法
         */
        @Override
        public void onFinish() {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are stopped here. The listener is also removed from the shared
        // PayListenerUtils instance, which would otherwise keep holding this activity through the
        // anonymous listener.
        if (mTimerUtil!=null){
            mTimerUtil.onDestroy();
        }
        if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer=null;
        }

        PayListenerUtils.getInstance(this).removeListener(payResultListener);
    }

}
