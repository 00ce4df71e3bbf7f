/*
 * Walks the create-live popup through its checks in order. Starting without a name, then without a
 * type, then without a cover each shows its own toast. Once all three are set, starting opens the
 * stream preview with the room's theme and an uploaded cover address. The name and type are
 * entered through the child popups they open, and the cover through the picture picker's result
 * listener.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.pop.CreateLivePop;
import com.ixvera.blackrabbit.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class CreateLivePopTest extends LiveTest {

    /**
     * Taps a control inside a popup, then lets the resulting work, requests included, finish.
     */
    private static void tap(PopupWindow pop, int id) {
        pop.getContentView().findViewById(id).performClick();
        idle();
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aRoomNeedsNameTypeAndCoverThenOpensThePreview() throws IOException {
        // Granted up front, so the steps below that use the camera, microphone or storage go ahead
        // without asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The popup is shown on a plain FragmentActivity host, with the application's current
        // user.
        CreateLivePop pop = new CreateLivePop((FragmentActivity) host, AppApplication.getInstance().userInfo);
        pop.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        idle();

        tap(pop, R.id.tv_start);
        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        tap(pop, R.id.et_name);
        PopupWindow name = latestPopup();
        ((EditText) name.getContentView().findViewById(R.id.et_content)).setText("晚间直播");
        tap(name, R.id.tv_send);
        tap(pop, R.id.tv_start);
        assertEquals("请选择直播类型", ShadowToast.getTextOfLatestToast());
        tap(pop, R.id.tv_type);
        // Confirms the type picker without changing its selection; the next line expects the
        // chosen type to be 教学.
        tap(latestPopup(), R.id.tv_confirm);
        assertEquals("教学", ((android.widget.TextView) pop.getContentView().findViewById(R.id.tv_type)).getText().toString());
        tap(pop, R.id.tv_start);
        assertEquals("请选择直播间封面", ShadowToast.getTextOfLatestToast());

        tap(pop, R.id.iv_thumb);
        // Writes a small temporary .png file to hand to the picker's listener as the chosen
        // picture.
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cover.getPath());
        // Delivers the file straight to the result listener the picker holds statically, as a
        // finished selection would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The idle lets the cover reach the backend and its answer come back before the next tap.
        idle();
        tap(pop, R.id.tv_start);
        Intent preview = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LiveStartWaitActivity.class.getName(), preview.getComponent().getClassName());
        LiveRoomBean room = (LiveRoomBean) preview.getSerializableExtra("liveRoomBean");
        assertEquals("晚间直播", room.getTheme());
        // The cover is now a backend file address, a number-named .png under files/img, not the
        // local path.
        assertTrue(room.getThumb().matches(server.url() + "files/img/\\d+\\.png"));
    }
}
