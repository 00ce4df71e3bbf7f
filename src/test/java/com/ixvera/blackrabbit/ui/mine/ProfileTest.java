/*
 * Exercises the profile editor of the logged-in seeded user. Avatar, nickname, signature, sex and
 * birthday are set on CompleteActivity and its child editors, then saved. They are read back by
 * reopening the screen, and the avatar also by asking the IM SDK for it. The nickname and
 * signature editors are started for a result, so edit() builds each editor, saves it and hands its
 * result back to the profile by hand. Other tests cover saving after a failed profile load, the
 * camera route for the avatar, and the checks each field must pass before saving.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.CompleteActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class ProfileTest extends AccountTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the popup that is showing. */
    private static void popup(int id) {
        // Popups are outside the activity's view tree; the latest one recorded for the application
        // is the one just opened.
        PopupWindow p = Shadows.shadowOf(AppApplication.getInstance()).getLatestPopupWindow();
        p.getContentView().findViewById(id).performClick();
        idle();
    }

    /** Opens an editor for its result, returns its result to the profile. */
    private static void edit(Activity complete, int row, int input, String value) {
        click(complete, row);
        // peek leaves the start request queued and keeps its intent, which receiveResult needs to
        // match the reply to the request.
        Intent opened = Shadows.shadowOf(complete).peekNextStartedActivityForResult().intent;
        Activity editor = follow(complete);
        type(editor, input, value);
        editorSave(editor);
        // Separately built activities do not pass results to each other. The editor's result code
        // and data are therefore delivered through the profile's shadow; without this, the new
        // value never reaches the profile.
        Shadows.shadowOf(complete).receiveResult(opened, Shadows.shadowOf(editor).getResultCode(),
                Shadows.shadowOf(editor).getResultIntent());
    }

    private static void editorSave(Activity editor) {
        // right_title is the title-bar action, used here as the editor's save. idle() lets the
        // check or save finish before any toast is read.
        editor.findViewById(R.id.right_title).performClick();
        idle();
    }

    private static String imFaceUrl() {
        // A one-element array lets the anonymous callback write the URL out. It stays null if
        // onError runs or the callback never comes.
        String[] face = new String[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("10001"),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> list) {
                        face[0] = list.get(0).getFaceUrl();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        // idle() runs the pending callback before the array is read.
        idle();
        return face[0];
    }

    @Test
    public void theProfileChangesAreSavedWithTheNewAvatarAndShownAfterReopening() throws IOException {
        loggedIn();
        Activity a = start(CompleteActivity.class);
        assertEquals("小兔老师", text(a, R.id.et_name));
        assertEquals("女", text(a, R.id.tv_sex));

        // The avatar comes first because saving is refused without a picture, as the last test
        // shows.
        pickAvatar(a);

        edit(a, R.id.ll_nam, R.id.et_name, "新名字");
        edit(a, R.id.rl_autograph, R.id.et_signature, "每天进步一点点");
        click(a, R.id.rl_sex);
        // The sex popup reuses the tv_take_picture id for its first row, which sets 男, as read
        // back after reopening.
        popup(R.id.tv_take_picture);
        click(a, R.id.rl_birthday);
        WheelView year = a.findViewById(R.id.year);
        // Index 25 of the year wheel is 1995, so the wheel begins at 1970. Month and day stay as
        // they were, and only the year prefix is checked.
        year.setCurrentItem(25);
        click(a, R.id.tv_finish);
        String birthday = text(a, R.id.tv_birthday);
        assertTrue(birthday, birthday.startsWith("1995-"));

        a.findViewById(R.id.right_title).performClick();
        idle();
        assertEquals("保存成功", toast());
        assertTrue(a.isFinishing());
        // The saved avatar must also reach the IM profile, pointing at a file uploaded to the test
        // server.
        String face = imFaceUrl();
        assertNotNull(face);
        assertTrue(face, face.startsWith(server.url() + "files/img/"));

        Activity again = start(CompleteActivity.class);
        assertEquals("新名字", text(again, R.id.et_name));
        assertEquals("每天进步一点点", text(again, R.id.et_autograph));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals(birthday, text(again, R.id.tv_birthday));
    }

    @Test
    public void theBirthdayAndTheSaveCheckWorkWhenTheProfileFailedToLoad() {
        loggedIn();
        // Starting offline makes the profile load fail and show the network toast. online()
        // follows so that later calls work.
        offline();
        Activity a = start(CompleteActivity.class);
        online();
        assertEquals("网络连接失败，请检查网络", toast());
        click(a, R.id.rl_birthday);
        ((WheelView) a.findViewById(R.id.year)).setCurrentItem(25);
        click(a, R.id.tv_finish);
        assertTrue(text(a, R.id.tv_birthday).startsWith("1995-"));
        // Even with a birthday set, the save check stops first at the missing avatar.
        a.findViewById(R.id.right_title).performClick();
        assertEquals("请选择图片", toast());
    }

    @Test
    public void theAvatarCanAlsoBeTakenWithTheCamera() {
        loggedIn();
        Activity a = start(CompleteActivity.class);
        // Granting camera and storage permissions up front keeps a permission request from
        // standing between the tap and the camera.
        Shadows.shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.rl_head);
        popup(R.id.tv_take_picture);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(a).peekNextStartedActivityForResult();
        // The camera screen is started for a result with request code 101.
        assertEquals(101, camera.requestCode);
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
    }

    @Test
    public void eachFieldIsCheckedBeforeSaving() {
        loggedIn();
        Activity a = start(CompleteActivity.class);
        // With nothing changed, the avatar is the first field checked.
        a.findViewById(R.id.right_title).performClick();
        assertEquals("请选择图片", toast());

        click(a, R.id.ll_nam);
        Activity name = follow(a);
        assertEquals("小兔老师", text(name, R.id.et_name));
        // The editor opens with the current nickname. An empty name and a one-character name get
        // different toasts, and the editor stays open after both.
        type(name, R.id.et_name, "");
        editorSave(name);
        assertEquals("请输入昵称", toast());
        type(name, R.id.et_name, "兔");
        editorSave(name);
        assertEquals("请输入2-8个字符", toast());
        assertFalse(name.isFinishing());

        click(a, R.id.rl_autograph);
        Activity signature = follow(a);
        type(signature, R.id.et_signature, "");
        editorSave(signature);
        assertEquals("请输入您的签名", toast());
        type(signature, R.id.et_signature, "你好");
        // The counter shows the typed length over the 30-character limit, so two characters give
        // 2/30.
        assertEquals("2/30", text(signature, R.id.tv_count));
    }
}
