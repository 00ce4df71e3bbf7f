/*
 * Before each test, sets up a brand new user with the permissions the release screens need and
 * logs in through the real login screen, so later screens read a live session. The helpers drive
 * the media flow. Opening a picker must wait out PictureSelector's 800 ms guard, and its answer is
 * delivered as a LocalMedia result to whatever activity the screen started for a result. Test
 * files are zero-filled in the cache dir, with a given size that download later measures from the
 * server's URL. A content path can be handed back instead, which a fake "media" provider resolves
 * to a file beside the original.
 */
package com.ixvera.blackrabbit.ui.release;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** A new user, logged in through the login screen, who allows location, camera and storage. */
abstract class ReleaseTestBase extends AppTest {
    static final String PHONE = "13900000006";

    @Before
    public void loginAndAllow() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted through Robolectric before any screen starts, so permission checks pass without
        // a request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.addUser(PHONE, "abc123");
        SPUtils.getInstance().put(app, "isFirst", "true");
        AppApplication.getInstance().initSDK();
        // Logs in with the phone just added to the server; VerifiedTest reuses PHONE for the SMS
        // code.
        loginAs(PHONE, "abc123");
    }

    /**
     * Only fills in and submits the form; nothing here checks that the login succeeded.
     */
    static void loginAs(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.tv_sure);
    }

    /** Taps a view that opens the picker; PictureSelector ignores a picker asked for within 800 ms of the last. */
    static void tapPicker(View v) throws InterruptedException {
        // 850 ms clears the 800 ms window with some margin; this is real waiting, so two picks in
        // a row cost at least 1.7 s.
        Thread.sleep(850);
        v.performClick();
        idle();
    }

    /** Taps the view id of the post form's picture grid item at this position. */
    static void clickGridItem(Activity a, int position, int id) {
        RecyclerView grid = a.findViewById(R.id.riv_view);
        // The position must be laid out in the grid, or there is no holder to click.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Answers the picker the screen opened last with these files (or content paths from {@link #inMediaStore}),
     * as PictureSelector hands them back.
     */
    static void pick(Activity a, Object... files) {
        // Takes the next intent started for a result, so each pick answers one picker open; if the
        // screen opened none, the intent is missing and this call fails.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        List<LocalMedia> result = new ArrayList<>();
        for (Object f : files) {
            LocalMedia m = new LocalMedia();
            // String.valueOf turns a File into its path and leaves a content path from
            // inMediaStore as it is, so both kinds can be mixed in one call.
            m.setPath(String.valueOf(f));
            result.add(m);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        idle();
    }

    static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The media store's content path for this file, as the picker hands it back on Android 10 and later. */
    static String inMediaStore(File f) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{new File(f.getParentFile(), uri.getLastPathSegment()).getPath()});
                return c;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The last segment is the file name rather than a numeric id, which is what lets query map
        // the path back to the file.
        return "content://media/external/images/media/" + f.getName();
    }

    /** The size of the file at this URL. */
    static int download(String url) throws IOException {
        int size = 0;
        try (InputStream in = new URL(url).openStream()) {
            // Sums the lengths of the chunks read until read stops returning a positive count; for
            // example, a 3000-byte upload yields 3000.
            for (int n; (n = in.read(new byte[4096])) > 0; ) {
                size += n;
            }
        }
        return size;
    }
}
