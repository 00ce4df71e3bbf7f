/*
 * Gives the wallet and payment tests their shared steps. These are logging in the seeded user
 * through the login screen, marking payment apps installed, and letting time pass. They also cover
 * reading toasts and view text, and building the screens that other screens start. Tests follow
 * navigation with next() and reach list rows with row().
 */
package com.ixvera.blackrabbit.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.StandInAlipay;
import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.tencent.mm.opensdk.openapi.StandInWXPay;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Wallet and paying tests: the seeded user (no coins until a test pays a recharge) logged in through
 * the login screen; no payment app is installed until a test installs one.
 */
public abstract class WalletTest extends AppTest {
    /**
     * Package names that install() registers, so the app finds WeChat or Alipay present.
     */
    protected static final String WECHAT = "com.tencent.mm";
    protected static final String ALIPAY = "com.eg.android.AlipayGphone";

    @After
    public void unpaid() {
        StandInWXPay.paid = false;
        StandInAlipay.paid = false;
    }

    protected static void login() {
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_phone, "13800000001");
        type(a, R.id.edt_pwd, "abc123");
        click(a, R.id.tv_sure);
        // logged in once the main screen opens (after the IM login)
        for (int i = 0; i < 20 && nextStarted(a) == null; i++) {
            idle();
        }
    }

    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set, which is enough for a lookup by name to find the app.
        Shadows.shadowOf(AppApplication.getInstance().getPackageManager()).installPackage(info);
    }

    /** A second passes (taps closer together count as one). */
    protected static void later() {
        // Advancing the main looper clock by a second, then running idle(), lets delayed work run
        // and lets the next tap count as new.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Builds the activity the given one started last. */
    protected static Activity next(Activity from) {
        // If nothing was started, the intent is null and this throws NullPointerException. A class
        // that cannot be loaded ends in IllegalStateException.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the started intent passes its extras to the new screen.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row i of the list, laid out. */
    protected static View row(RecyclerView rv, int i) {
        // A RecyclerView binds rows only once measured and laid out: here 1080 wide exactly and up
        // to 1920 tall. A row beyond that height has no view holder, so reading its itemView
        // throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static void clickRow(RecyclerView rv, int i) {
        row(rv, i).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        // Going through the decor view finds views anywhere in the activity window.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
