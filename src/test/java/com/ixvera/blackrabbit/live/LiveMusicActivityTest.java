/*
 * Drives a live room's music picker end to end. The anchor's room screen is started first, then
 * the picker lists tracks in pages of ten. Each choice, step or pause is checked three ways: in
 * the picker's labels, in the music line the room last logged, and in the picker's own MediaPlayer
 * read by reflection. Previous and next taps go through tapLater so the picker's one-second guard
 * does not drop them.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveMusicActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class LiveMusicActivityTest extends LiveTest {

    /** A tap on the player bar, a second after the last one (prev and next ignore faster taps). */
    private static void tapLater(Activity a, int id) {
        // 1100 ms is just over the one second within which previous and next ignore a repeated
        // tap.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        click(a, id);
    }

    /** What the live room last did with its music, as it logs it: "PLAY_LIVE_MUSIC: url" or "PAUSE_LIVE_MUSIC: playing". */
    private static String roomMusic() {
        // Walks back from the newest log of the tag to the newest music line. It assumes such a
        // line exists; otherwise the index drops below zero and get throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Network request");
        int i = logs.size() - 1;
        while (!logs.get(i).msg.contains("_LIVE_MUSIC: ")) i--;
        return logs.get(i).msg;
    }

    @Test
    public void aChosenTrackPlaysInTheRoomPausesAndStepsWithinTheList() {
        // the device plays any track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        JsonObject room = startedRoom();
        Intent live = new Intent(RuntimeEnvironment.getApplication(), OpenLiveActivity.class)
                .putExtra("liveRoomBean", new Gson().fromJson(room, LiveRoomBean.class));
        // The room screen is built before the picker so that a live room exists to take the chosen
        // track and log it.
        Activity openLive = Robolectric.buildActivity(OpenLiveActivity.class, live).setup().get();
        idle();
        ActivityController<LiveMusicActivity> screen = Robolectric.buildActivity(LiveMusicActivity.class).setup();
        Activity a = screen.get();
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_view);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Load-more brings in the last 2 of the 12 tracks, which makes row 11 the last one chosen
        // below.
        pull(a, false);
        assertEquals(12, rv.getAdapter().getItemCount());

        row(a, R.id.rv_view, 0).performClick();
        idle();
        assertEquals("轻快早晨", text(a, R.id.tv_music_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_play).getVisibility());
        assertEquals("PLAY_LIVE_MUSIC: " + server.url() + "static/music/1.mp3", roomMusic());
        assertTrue(player(a).isPlaying());
        // Row 0 has no track before it, so previous keeps the current track and only toasts.
        tapLater(a, R.id.iv_play_left);
        assertEquals("已经是第一首了", ShadowToast.getTextOfLatestToast());
        tapLater(a, R.id.iv_play_right);
        assertEquals("午后咖啡", text(a, R.id.tv_music_name));
        assertEquals("PLAY_LIVE_MUSIC: " + server.url() + "static/music/2.mp3", roomMusic());

        // Pausing logs false and resuming logs true; the value is whether the room is left
        // playing.
        click(a, R.id.iv_play_pause);
        assertEquals("PAUSE_LIVE_MUSIC: false", roomMusic());
        assertFalse(player(a).isPlaying());
        tapLater(a, R.id.iv_play_pause);
        assertEquals("PAUSE_LIVE_MUSIC: true", roomMusic());
        assertTrue(player(a).isPlaying());

        // Row 11 is the last of the 12 loaded tracks, so next only toasts and the name stays.
        row(a, R.id.rv_view, 11).performClick();
        idle();
        tapLater(a, R.id.iv_play_right);
        assertEquals("已经是最后一首了", ShadowToast.getTextOfLatestToast());
        assertEquals("欢乐课堂", text(a, R.id.tv_music_name));

        // the screen stops (phone locked) and comes back: the track plays on; another can be chosen
        screen.pause().stop();
        // Stopping the picker stops its player, and restarting it resumes the same track without a
        // new choice.
        assertFalse(player(a).isPlaying());
        screen.restart().start().resume();
        assertTrue(player(a).isPlaying());
        row(a, R.id.rv_view, 0).performClick();
        idle();
        assertEquals("PLAY_LIVE_MUSIC: " + server.url() + "static/music/1.mp3", roomMusic());
        click(a, R.id.iv_play_pause);
        assertEquals("PAUSE_LIVE_MUSIC: false", roomMusic());

        // the room opens the screen again on its track, the third: next goes on from there
        row(a, R.id.rv_view, 2).performClick();
        idle();
        // tv_music on the room screen starts the picker with an intent that carries the room's
        // current track. A new picker built from that intent must resume at the third track, so
        // next lands on the fourth.
        click(openLive, R.id.tv_music);
        Activity again = Robolectric.buildActivity(LiveMusicActivity.class, Shadows.shadowOf(openLive).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("星空夜曲", text(again, R.id.tv_music_name));
        tapLater(again, R.id.iv_play_right);
        assertEquals("雨中漫步", text(again, R.id.tv_music_name));
    }

    private static MediaPlayer player(Activity a) {
        try {
            // Reads the picker's private player field. If the field is renamed, the reflective
            // failure is rethrown as a RuntimeException that fails the test.
            Field f = LiveMusicActivity.class.getDeclaredField("mMediaPlayer");
            f.setAccessible(true);
            return (MediaPlayer) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
