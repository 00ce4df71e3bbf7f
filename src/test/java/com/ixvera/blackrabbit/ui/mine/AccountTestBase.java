/*
 * Shared steps for the account screen tests. They put the app in the state of a later start, log
 * in through the login screen's real fields, and then drive the screens that each action opens.
 * login reports what the login screen opened, so loggedIn passes only when the fixed account
 * reaches the main screen. follow then builds whatever a screen last started, using that same
 * intent, so a test can walk a chain of screens in order. The dialog, toast and popup helpers read
 * Robolectric's latest one, so each must run right after the action that shows it.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logs in through the login screen and follows the screens the app opens. */
abstract class AccountTestBase extends AppTest {
    /**
     * The fixed account. loggedIn expects it to reach MAIN, so it must match an account the test
     * server accepts.
     */
    static final String PHONE = "13800000001";
    static final String PWD = "abc123";
    /**
     * Kept as a string because it is compared with the class name that login returns.
     */
    static final String MAIN = "com.ixvera.blackrabbit.MainActivity";

    /** A login screen after the consent (as on a start after the first). */
    static Activity loginScreen() {
        // The preference is written before initSDK runs and before the activity is built, so both
        // already see it set.
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        // setup() runs create, start and resume, so the fields and the button are in place for
        // type and click.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Password login on the login screen; returns the screen it opened (null if none). */
    static String login(String phone, String pwd) {
        Activity a = loginScreen();
        type(a, R.id.edt_phone, phone);
        type(a, R.id.edt_pwd, pwd);
        click(a, R.id.tv_sure);
        return nextStarted(a);
    }

    /**
     * Fails the test unless the fixed account's login opened the main screen. Later screens in the
     * same test rely on that login.
     */
    static void loggedIn() {
        assertEquals(MAIN, login(PHONE, PWD));
    }

    /** Starts the screen that `from` opened last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // The intent is consumed from the shadow's record, so it can't be read a second time.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // A null intent means the screen started nothing.
        assertNotNull("no screen opened", intent);
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class. The cast to T is unchecked, so a wrong T only shows up as a
            // ClassCastException at the caller.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Building with the same intent gives the next screen the extras that the previous
            // screen put in it.
            T next = Robolectric.buildActivity(cls, intent).setup().get();
            // Work the new screen queued while starting is let run before callers read its views.
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            // A named class that can't be loaded fails the test instead of passing a checked
            // exception up.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a screen with no intent, for screens that need no extras, and lets its queued work
     * run the same way follow does.
     */
    static <T extends Activity> T start(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        idle();
        return a;
    }

    /** Confirms the two-button dialog that is showing. */
    static void confirmDialog() {
        // The latest dialog shown anywhere, so this must come right after the click that raised
        // it. btn_right is taken as the confirm button.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_right).performClick();
        idle();
    }

    static String toast() {
        // Only the most recent toast's text, so earlier toasts in the same test are not visible
        // here.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The profile's avatar from the gallery, answered with one cropped picture. */
    static void pickAvatar(Activity complete) throws IOException {
        // Granted before the tap, so any permission check in the flow the tap starts finds them
        // already held.
        Shadows.shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(complete, R.id.rl_head);
        // The tap on rl_head shows a popup, and the latest popup the application saw is the one
        // holding the picture choice.
        PopupWindow p = Shadows.shadowOf(AppApplication.getInstance()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.tv_select_picture).performClick();
        idle();
        // Peeking leaves the request in place. Its intent is needed to answer it through
        // receiveResult.
        Intent picker = Shadows.shadowOf(complete).peekNextStartedActivityForResult().intent;
        File png = new File(complete.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A four-byte file is enough for the path to exist. The test never reads its content
            // as an image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // Marked as cropped, with the crop path set to the same file, so a reader of either path
        // finds the file.
        media.setCut(true);
        media.setCutPath(png.getPath());
        media.setMimeType("image/png");
        // Delivers the gallery's answer to the screen as RESULT_OK with a one-item list, as if the
        // picker had returned it.
        Shadows.shadowOf(complete).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
