/*
 * Starts the app's launcher activity under Robolectric while the backend runs, for inspection
 * rather than for assertions. show() starts the backend, resolves the launcher activity from the
 * package manager, brings it up as visible, and lets pending work run. It then prints the view
 * tree through the recursive dump, draws the decor view into a PNG, and advances the clock two
 * seconds to print any popup showing by then. The server is stopped in finally, even when a step
 * throws.
 */
package com.ixvera.blackrabbit.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixvera.blackrabbit.server.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test of the app: starts the manifest's launcher activity the way its host does, with the backend
 * replacement running, prints what the screen shows (its view tree with texts) and writes a PNG of it.
 * Two seconds later it prints the popup the splash screen shows on a first start.
 *
 * <pre>mvn -q test-compile exec:java [-Dscreenshot=target/screenshots/launcher.png]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowLauncherActivity {

    @Test
    public void show() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The activity class comes from the manifest's launch intent, so a change to the
            // launcher entry needs no edit here.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String name = launch.getComponent().getClassName();
            System.out.println("Launcher activity: " + name + " (backend replacement at " + server.url() + ")");
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            // visible() attaches and lays out the window, and the decor view needs a non-zero size
            // here because createBitmap rejects a width or height of 0.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
            // The half-second sleep gives work on other threads time to post back, and
            // idleMainLooper then runs whatever is queued on the main thread.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();

            View root = activity.getWindow().getDecorView();
            System.out.println("View tree:");
            dump(root, 1, activity.getResources());
            // The screenshot property, when set, overrides the default path under
            // target/screenshots.
            File out = new File(System.getProperty("screenshot", "target/screenshots/launcher.png"));
            out.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());

            // Advancing the looper's clock by two seconds runs tasks posted with a delay of up to
            // two seconds, so a delayed popup gets the chance to show.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("Popup shown after 2 s:");
                dump(popup.getContentView(), 1, activity.getResources());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints one line per view in depth-first order, indented two spaces per level, giving the
     * class, the id and the bounds relative to the parent; for example a TextView at depth 2 with
     * id tv_name at 16,40 sized 200x48 prints as four spaces, then the class, " #tv_name [16,40
     * 200x48]", then its text.
     */
    private static void dump(View v, int depth, Resources res) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids made at runtime have no resource entry, so they are printed in hex instead.
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // The visibility is printed as its raw value, 4 for INVISIBLE or 8 for GONE, and only when
        // the view is not VISIBLE.
        if (v.getVisibility() != View.VISIBLE) sb.append(" visibility=").append(v.getVisibility());
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, res);
        }
    }
}
