package com.ixvera.blackrabbit.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the post tests: signs a seeded user in through the login screen. Seeded: 小兔老师
 * (10001, 13800000001) and 小白兔 (10005, 13800000005), both with password abc123.
 */
public abstract class PostsTest extends AppTest {
    protected static final String TEACHER = "13800000001", RABBIT = "13800000005";

    protected void signIn(String phone) {
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.tv_sure);
        // the login answers on another thread: wait for the stored account
        for (int i = 0; i < 40 && !signedIn(phone); i++) {
            idle();
        }
    }

    private static boolean signedIn(String phone) {
        UserDataInfo account = AppApplication.getInstance().userInfo;
        return account != null && phone.equals(account.getUserinfo().getMobile());
    }

    /** Types into the latest popup's input (a comment box) and sends it. */
    protected static void sendInPopup(String text) {
        View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) content.findViewById(R.id.et_content)).setText(text);
        content.findViewById(R.id.tv_send).performClick();
        idle();
    }

    /** Clicks a view of the row at pos of a list. */
    protected static void clickInRow(RecyclerView list, int pos, int id) {
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        idle();
    }

    /** Clicks the right-hand button of the latest two-button dialog. */
    protected static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page at pos of a tab pager (HomeTabViewPagerAdapter) in this fragment manager. */
    protected static Fragment page(FragmentManager fm, int pagerId, int pos) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
    }

    /** The shown feed page: 推荐 or 同城 (home), then the type tab. */
    protected static Fragment feedPage(FragmentActivity main, int home, int type) {
        Fragment feed = page(main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), R.id.vp_home, home);
        return page(feed.getChildFragmentManager(), R.id.vp_content, type);
    }

    /** The texts of the shown views with this id under root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
