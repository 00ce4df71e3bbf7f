/*
 * Tests the wallet screens for the seeded user. It checks the balance and the entry buttons, and
 * the history paged by spending and income. It also covers withdrawal, with its install, binding
 * and balance checks. paidOrder credits coins by paying an order on the server; a test that skips
 * it starts from an empty balance.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.AccountBindActivity;
import com.ixvera.blackrabbit.ui.mine.activity.HistoryMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MyMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.RechargeActivity;
import com.ixvera.blackrabbit.ui.mine.activity.WithdrawalActivity;
import com.ixvera.blackrabbit.ui.mine.activity.WithdrawalSuccessActivity;

import org.junit.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

public class WalletActivityTest extends WalletTest {

    @Test
    public void walletShowsTheBalanceAndOpensItsEntries() {
        login();
        // Paying option 2 leaves the balance at 310, which is also where the withdrawal test
        // starts.
        paidOrder("13800000001", "pay/aliPay", "2");
        MyMoneyActivity a = start(MyMoneyActivity.class);
        idle();
        assertEquals("310", text(a, R.id.tv_all_money));
        click(a, R.id.tv_withdrawal);
        assertEquals(WithdrawalActivity.class.getName(), nextStarted(a));
        click(a, R.id.tv_recharge);
        assertEquals(RechargeActivity.class.getName(), nextStarted(a));
        click(a, R.id.tv_history);
        assertEquals(HistoryMoneyActivity.class.getName(), nextStarted(a));
        click(a, R.id.tv_bind);
        assertEquals(AccountBindActivity.class.getName(), nextStarted(a));
        // the rules come as HTML and show as text
        click(a, R.id.tv_illustrate);
        Activity rules = next(a);
        assertEquals("提现说明", text(rules, R.id.center_title));
        assertTrue(text(rules, R.id.webVi_message_details).startsWith("1. 100小兔币可提现10元。"));
    }

    @Test
    public void historyListsSpendingThenIncomeAPageAtATime() {
        login();
        paidOrder("13800000001", "pay/aliPay", "1");
        HistoryMoneyActivity a = start(HistoryMoneyActivity.class);
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_view);
        // The list opens on spending, which holds one record of -30.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("-30", text(row(rv, 0), R.id.tv_money));
        click(a, R.id.ll_get);
        // Income shows a first page of 10 rows, with the recharge just paid on top.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("充值", text(row(rv, 0), R.id.tv_title));
        assertEquals("+60", text(row(rv, 0), R.id.tv_money));
        SmartRefreshLayout list = a.findViewById(R.id.sl_view);
        // a load-more that fails on a network error, then one that loads page 2
        offline();
        list.autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle();
        online();
        assertEquals("网络连接失败，请检查网络", toast());
        // Back online, the second load-more adds page 2, which holds one more row: the count goes
        // from 10 to 11, and row 10 is a live-gift income.
        list.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("直播收礼", text(row(rv, 10), R.id.tv_title));
    }

    @Test
    public void withdrawalNeedsWeChatAndABoundAccountThenTakesTheCoins() {
        login();
        paidOrder("13800000001", "pay/aliPay", "2");
        WithdrawalActivity w = start(WithdrawalActivity.class);
        idle();
        // The first submit meets the missing WeChat app. later() after installing keeps the next
        // tap from counting as the same one.
        click(w, R.id.tv_submit);
        assertEquals("请安装微信", toast());
        install(WECHAT);
        later();
        click(w, R.id.tv_submit);
        // With WeChat present, the next check is the bound account, and the binding screen opens.
        assertEquals("请先绑定提现账号", toast());
        Activity bind = next(w);
        type(bind, R.id.et_wx_code, "rabbit_wx");
        click(bind, R.id.tv_submit);
        // The WeChat ID alone is not enough: the real name is required before the binding is saved
        // and the screen closes.
        assertEquals("请输入真实姓名", toast());
        type(bind, R.id.et_wx_name, "张三");
        click(bind, R.id.tv_submit);
        assertTrue(bind.isFinishing());

        later();
        click(w, R.id.tv_submit);
        assertEquals("提现申请已提交", toast());
        assertEquals("提现方式：微信", text(next(w), R.id.tv_pay_type));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        idle();
        // 310 less the 100 withdrawn gives 210.
        assertEquals("210", text(wallet, R.id.tv_all_money));
        HistoryMoneyActivity history = start(HistoryMoneyActivity.class);
        idle();
        RecyclerView rv = history.findViewById(R.id.rv_view);
        assertEquals("提现", text(row(rv, 0), R.id.tv_title));
        // The withdrawal is the newest spending record, so it is shown first.
        assertEquals("-100", text(row(rv, 0), R.id.tv_money));
        assertEquals("10", text(history, R.id.tv_all_money));
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrToAnUnboundChannelIsRefused() {
        login();
        install(WECHAT);
        install(ALIPAY);
        AccountBindActivity bind = start(AccountBindActivity.class);
        type(bind, R.id.et_wx_code, "rabbit_wx");
        type(bind, R.id.et_wx_name, "张三");
        click(bind, R.id.tv_submit);
        // the binding is kept
        assertEquals("rabbit_wx", text(start(AccountBindActivity.class), R.id.et_wx_code).toString());

        WithdrawalActivity w = start(WithdrawalActivity.class);
        idle();
        // No order is paid in this test, so the amount in row 2 exceeds the balance. The check
        // refuses before any screen opens.
        clickRow(w.findViewById(R.id.rv_view), 2);
        click(w, R.id.tv_submit);
        assertEquals("小兔币余额不足", toast());
        assertEquals(null, nextStarted(w));
        // Only WeChat is bound, so switching to Alipay fails the binding check and opens the
        // binding screen. later() comes first so the tap is not dropped.
        click(w, R.id.rl_alipay);
        later();
        click(w, R.id.tv_submit);
        assertEquals("请先绑定提现账号", toast());
        assertEquals(AccountBindActivity.class.getName(), nextStarted(w));
    }
}
