package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.pop.CreateLivePop;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.AnchorAgreementActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveCloseActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** From the main screen: the verified anchor agrees to the rules, creates a room, goes live and ends. */
public class GoLiveTest extends LiveTest {

    private static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void tap(PopupWindow pop, int id) {
        pop.getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void agreeCreateGoLiveAndEnd() throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tv_tab_release);
        Activity entry = next(main);
        assertTrue(entry instanceof ReleaseActivity);
        click(entry, R.id.tv_release_live);
        Activity rules = next(entry);
        assertTrue(rules instanceof AnchorAgreementActivity);
        click(rules, R.id.tv_agree);
        idle();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof CreateLivePop && pop.isShowing());

        tap(pop, R.id.et_name);
        PopupWindow name = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) name.getContentView().findViewById(R.id.et_content)).setText("周末答疑");
        tap(name, R.id.tv_send);
        tap(pop, R.id.tv_type);
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.tv_confirm);
        tap(pop, R.id.iv_thumb);
        LocalMedia cover = new LocalMedia();
        File file = File.createTempFile("cover", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        cover.setPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(cover));
        tap(pop, R.id.tv_start);

        Activity preview = next(entry);
        assertTrue(preview instanceof LiveStartWaitActivity);
        click(preview, R.id.iv_check_state);
        click(preview, R.id.tv_start_live);
        Activity room = next(preview);
        assertTrue(room instanceof OpenLiveActivity);
        String liveId = ((LiveRoomBean) room.getIntent().getSerializableExtra("liveRoomBean")).getId();
        assertEquals("周末答疑", call("live/queryGroupLiveById", token(), "liveId", liveId)
                .getAsJsonObject("data").get("theme").getAsString());

        click(room, R.id.iv_close);
        confirmDialog();
        Activity close = next(room);
        assertTrue(close instanceof LiveCloseActivity);
        assertEquals("观看人数：0", text(close, R.id.tv_chat_num));
    }
}
