/*
 * Drives the recharge checkout and the membership popup from the tap that opens them to the
 * payment answer. Payment apps are installed per test, and the static paid flags decide what the
 * payment SDKs answer. checkout and memberPop bring a screen to the point where the next tap pays.
 * Each test then reads the outcome from toasts and from the screens started next. After
 * server.payLastOrder marks the newest order paid, the wallet and membership screens show it too.
 * later() separates taps that would otherwise fall within one second and count as one.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.StandInAlipay;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.HistoryMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MemberActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MyMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.PaymentSuccessActivity;
import com.ixvera.blackrabbit.ui.mine.activity.RechargeActivity;
import com.ixvera.blackrabbit.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.StandInWXPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.LocalDate;

public class PayActivityTest extends WalletTest {

    /** The recharge list's first option (6 yuan) in the checkout screen. */
    private Activity checkout() {
        // The option list loads asynchronously, so idle() must run before row 0 exists to be
        // tapped.
        RechargeActivity r = start(RechargeActivity.class);
        idle();
        clickRow(r.findViewById(R.id.rv_view), 0);
        // next() builds the checkout screen from the intent the tap started, so the checkout
        // receives the chosen option in its extras.
        return next(r);
    }

    /** MemberActivity with its popup open on the given option and the channel chosen. */
    private View memberPop(Activity m, int option, int channel) {
        idle();
        // The option popup is not part of the activity's view tree, so its content is taken from
        // the latest popup window Robolectric recorded.
        click(m, R.id.tv_open_member);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(pop.findViewById(R.id.rv_view), option);
        // The popup's own tv_open_member is left untapped, so the caller decides when to pay.
        pop.findViewById(channel).performClick();
        idle();
        return pop;
    }

    @Test
    public void rechargeCheckoutCountsDownAndAlipayAnswersCancelled() {
        login();
        Activity pay = checkout();
        assertEquals("¥6.00", text(pay, R.id.tv_money));
        // One second after opening, the countdown reads 14:5x, which shows it is running.
        later();
        assertTrue(text(pay, R.id.tv_countdown).startsWith("14:5"));
        // Checkout starts on the WeChat channel, and with no WeChat installed paying only shows
        // the install toast.
        click(pay, R.id.tv_withdraw);
        assertEquals("请安装微信", toast());
        click(pay, R.id.rl_alipay);
        // Alipay is installed after switching channel. later() keeps the next tap from being taken
        // as a repeat of the first. With StandInAlipay.paid still false, the answer is a cancel,
        // which closes checkout.
        install(ALIPAY);
        later();
        click(pay, R.id.tv_withdraw);
        assertEquals("支付取消！", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidAlipayOrderOpensTheSuccessScreen() {
        login();
        install(ALIPAY);
        // Set before checkout so the Alipay answer is a success; the @After hook clears it again.
        StandInAlipay.paid = true;
        Activity pay = checkout();
        click(pay, R.id.rl_alipay);
        click(pay, R.id.tv_withdraw);
        assertEquals("支付成功！", toast());
        assertEquals("支付方式：支付宝", text(next(pay), R.id.tv_pay_type));
        // the provider's notice reaches the server: the option's 60 coins are in the wallet
        server.payLastOrder();
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        idle();
        assertEquals("60", text(wallet, R.id.tv_all_money));
    }

    @Test
    public void aSecondTapWithinASecondSendsNoSecondOrder() {
        login();
        install(WECHAT);
        Activity pay = checkout();
        // The two taps have no later() between them, so both fall inside one second.
        click(pay, R.id.tv_withdraw);
        click(pay, R.id.tv_withdraw);
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted(pay));
        // Only the first tap started the WeChat entry screen; the second check finds nothing more
        // started.
        assertEquals(null, nextStarted(pay));
    }

    @Test
    public void theRechargeAgreementLinkOpensTheAgreement() {
        login();
        RechargeActivity r = start(RechargeActivity.class);
        TextView link = r.findViewById(R.id.dtv_view);
        Spanned text = (Spanned) link.getText();
        // The agreement link is the first ClickableSpan in the styled text, so it is clicked
        // directly rather than through a touch position.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Activity agreement = next(r);
        // idle() lets the agreement text load before its content is read.
        idle();
        assertTrue(text(agreement, R.id.tv_content).contains("充值成功后不支持退款"));
    }

    @Test
    public void membershipByAlipayNeedsAlipayAndAnswersCancelled() {
        login();
        install(WECHAT);
        MemberActivity m = start(MemberActivity.class);
        idle();
        assertEquals("您当前未开通VIP", text(m, R.id.tv_show_name));
        // This picks option 0 on the Alipay channel. Only WeChat is installed, so paying is
        // refused with the install-Alipay toast.
        View pop = memberPop(m, 0, R.id.ll_bao);
        pop.findViewById(R.id.tv_open_member).performClick();
        idle();
        assertEquals("请安装支付宝", toast());
        install(ALIPAY);
        later();
        // After installing Alipay and waiting a second, the popup is opened anew and paid. The
        // paid flag is false, so the answer is a cancel and the member screen closes.
        memberPop(m, 0, R.id.ll_bao).findViewById(R.id.tv_open_member).performClick();
        idle();
        assertEquals("支付取消！", toast());
        assertTrue(m.isFinishing());
    }

    @Test
    public void membershipByWeChatGetsWeChatsAnswerThroughItsEntryScreen() {
        login();
        install(WECHAT);
        MemberActivity m = start(MemberActivity.class);
        memberPop(m, 0, R.id.ll_wx).findViewById(R.id.tv_open_member).performClick();
        idle();
        // Paying through WeChat started its entry screen. Building that screen with next()
        // delivers WeChat's answer back, here a cancel.
        next(m);
        assertEquals("取消支付", toast());
        assertTrue(m.isFinishing());

        StandInWXPay.paid = true;
        // From here WeChat answers paid. A fresh member screen is needed because the first one
        // finished.
        MemberActivity paid = start(MemberActivity.class);
        later();
        // Option 1 is the quarterly plan, as the 季VIP title after payment shows.
        memberPop(paid, 1, R.id.ll_wx).findViewById(R.id.tv_open_member).performClick();
        idle();
        next(paid);
        assertEquals("支付成功", toast());
        // After the success answer, the member screen itself opens the success screen.
        assertEquals(PaymentSuccessActivity.class.getName(), nextStarted(paid));
        server.payLastOrder();
        MemberActivity member = start(MemberActivity.class);
        idle();
        assertEquals("季VIP", text(member, R.id.tv_show_name));
        // the option's 100 coins, with their record
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        idle();
        assertEquals("100", text(wallet, R.id.tv_all_money));
        HistoryMoneyActivity history = start(HistoryMoneyActivity.class);
        idle();
        // ll_get switches the history list to income, where the membership record comes first.
        click(history, R.id.ll_get);
        View record = row(history.findViewById(R.id.rv_view), 0);
        assertEquals("开通会员", text(record, R.id.tv_title));
        assertEquals("+100", text(record, R.id.tv_money));

        // a renewal's month counts from the current expiry
        later();
        memberPop(member, 0, R.id.ll_wx).findViewById(R.id.tv_open_member).performClick();
        idle();
        server.payLastOrder();
        MemberActivity renewed = start(MemberActivity.class);
        idle();
        // The quarter set the expiry to today plus 3 months. The month from option 0 is added to
        // that date, giving today plus 3 months plus 1 month.
        assertEquals(LocalDate.now().plusMonths(3).plusMonths(1) + "到期", text(renewed, R.id.tv_time));
    }
}
