package com.ixvera.blackrabbit;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.example.framwork.noHttp.core.NetClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.server.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Base of the app's tests: the backend replacement runs for each test; requests answer on a background
 * thread, so idle() lets their callbacks reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    /**
     * Robolectric sets the clock back for each test while the app keeps times in statics (the last tap
     * of OnClickEventUtils): each test starts a second past the end of the one before.
     */
    private static long clockEnd;

    @Before
    public void startServer() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(clockEnd + 1000));
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        clockEnd = SystemClock.elapsedRealtime();
        server.stop();
    }

    /**
     * Each test is a new app process: the subscribers of the activities a test leaves behind go
     * with its EventBus (else they hear the next test's events, e.g. a login).
     */
    @After
    public void dropEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A POST (form) to the backend replacement as the holder of token: the whole envelope. */
    protected JsonObject call(String path, String token, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pays for an option as the app would, for the user of this phone (password abc123): the order
     * (path pay/wxPay or pay/aliPay for a recharge option, pay/wxMember or pay/aliMember for a
     * membership; sourceId the option's id), then the payment provider's notice.
     */
    protected void paidOrder(String mobile, String path, String sourceId) {
        String token = call("user/login", null, "mobile", mobile, "password", "abc123").getAsJsonObject("data")
                .get("token").getAsString();
        call(path, token, "sourceId", sourceId);
        server.payLastOrder();
    }

    /**
     * Points the app at a port nothing listens on, so its requests fail as on a network error;
     * online() points it back at the backend replacement.
     */
    protected static void offline() {
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:1/");
    }

    protected void online() {
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, server.url());
    }

    protected static void idle() {
        // at least half a second, then as long as a request is still running (a loaded machine is slow)
        long end = System.currentTimeMillis() + 20000;
        for (int i = 0; i < 10 || (requestsRunning() && System.currentTimeMillis() < end); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean requestsRunning() {
        try {
            Field executor = NetClient.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
            return pool.getTaskCount() > pool.getCompletedTaskCount(); // running or still queued
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String nextStarted(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
