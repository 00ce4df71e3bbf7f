/*
 * Tests the preview a room's anchor sees before going live. preview grants the camera and the
 * microphone, builds the screen for a room created through the backend, and idles so its setup
 * runs. One test walks from agreeing to the rules through to starting the live, checking the
 * intent handed to the live screen and the status the backend stores. The other test checks that
 * leaving the preview releases the camera.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.server.LiveApi;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LiveStartWaitActivityTest extends LiveTest {

    /** The room's preview screen, with the camera and the microphone allowed. */
    private static ActivityController<LiveStartWaitActivity> preview(JsonObject room) {
        // Granted before the screen is built, so its permission check finds both already allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStartWaitActivity.class)
                .putExtra("liveRoomBean", new Gson().fromJson(room, LiveRoomBean.class));
        ActivityController<LiveStartWaitActivity> c = Robolectric.buildActivity(LiveStartWaitActivity.class, intent).setup();
        idle();
        return c;
    }

    @Test
    public void thePreviewNeedsTheRulesAgreedThenGoesLive() {
        JsonObject room = call("live/createLive", token(), "theme", "晚间直播", "liveTypeId", "1").getAsJsonObject("data");
        Activity a = preview(room).get();

        // While the rules box is unticked, start only toasts and nothing is launched.
        click(a, R.id.tv_start_live);
        assertEquals("请阅读并同意直播公约", ShadowToast.getTextOfLatestToast());
        TextView rules = a.findViewById(R.id.dtv_view);
        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        Intent web = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(server.url() + "page/anchorInstructions.html", web.getStringExtra("url"));

        // One camera switch makes the start intent carry isSwitchCamera as true, and
        // iv_check_state ticks the agreement that start needs.
        click(a, R.id.iv_switch);
        click(a, R.id.iv_check_state);
        click(a, R.id.tv_start_live);
        Intent live = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(OpenLiveActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isSwitchCamera", false));
        assertEquals(room.get("id").getAsString(), ((LiveRoomBean) live.getSerializableExtra("liveRoomBean")).getId());
        // Going live hands over to the live screen and finishes the preview, so the preview does
        // not stay on the back stack.
        assertTrue(a.isFinishing());
        // Starting sets liveStatus to 1 in the backend's stored copy of the room.
        assertEquals(1, LiveApi.stored(server, room.get("id").getAsString()).get("liveStatus").getAsInt());
    }

    @Test
    public void backFromThePreviewFreesTheCamera() {
        ActivityController<LiveStartWaitActivity> c = preview(call("live/createLive", token(), "theme", "晚间直播", "liveTypeId", "1").getAsJsonObject("data"));
        assertTrue(TXLivePusher.cameraInUse());
        // Back only finishes the screen. The controller then drives pause, stop and destroy by
        // hand, and the camera is only checked as free after destroy.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        assertFalse(TXLivePusher.cameraInUse());
    }
}
