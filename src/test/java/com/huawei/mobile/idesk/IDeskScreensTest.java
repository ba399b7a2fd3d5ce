/*
 * Tests the iDesk SDK's media player and app store screens after SDK.init with weaccess turned
 * off. The player test writes a small file and opens it through SDK.openLocalFile. It checks that
 * the started PlayActivity gets a content URI under the package's mdm_provider authority, and that
 * the activity finishes once the file is gone. The store tests drive ApkDownloadActivity: the
 * screen first shows an SDKContentDialog, then a version answer is set by hand and a download is
 * started through its handler against a local HttpServer. forgetFileProviderRoots runs before and
 * after each test and clears FileProvider's static cache by reflection.
 */
package com.huawei.mobile.idesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.huawei.mobile.idesk.appstore.ApkDownloadActivity;
import com.huawei.mobile.idesk.appstore.StoreApp;
import com.huawei.mobile.idesk.mediaplay.PlayActivity;
import com.huawei.mobile.idesk.view.SDKContentDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * The iDesk SDK's screens: the player plays a local video the SDK opens, and the app store
 * screen installs only a package whose digest is the one the store gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IDeskScreensTest {

    /**
     * FileProvider keeps each authority's roots for the process, and every test has its own app
     * folders.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map keyed by authority; clearing it makes the
        // next lookup read the roots from the current test's app folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private Application init() {
        Application app = RuntimeEnvironment.getApplication();
        // Every test calls this before building any screen, so the SDK always holds the current
        // application context.
        SDKInitParams params = new SDKInitParams();
        params.setContext(app);
        params.setWeaccessEnable(false);
        SDK.init(params);
        return app;
    }

    @Test
    public void playerPlaysVideoTheSdkOpens() throws Exception {
        Application app = init();
        File clip = new File(app.getFilesDir(), "intro.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Robolectric's VideoView never decodes the content, so a few bytes are enough for a
            // file that exists.
            out.write(new byte[] {0, 0, 0, 24});
        }
        SDK.openLocalFile(app, clip.getPath(), null);
        // openLocalFile starts an activity rather than returning one, so the Intent is taken from
        // the application shadow's queue of started activities.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, started).setup().get();
        // The URI maps the file in the files folder to the path files/intro.mp4 under the
        // authority made of the package name plus .mdm_provider.
        assertEquals("content://" + app.getPackageName() + ".mdm_provider/files/intro.mp4",
                shadowOf(player.videoView).getVideoURIString());

        // Deleting the file and rebuilding the player from the same Intent checks that a missing
        // file makes the player finish during create.
        clip.delete();
        PlayActivity gone = Robolectric.buildActivity(PlayActivity.class, started).create().get();
        assertTrue(gone.isFinishing());
    }

    /**
     * Opens the store screen for alias partner360 and code 12, waits through the first dialog,
     * then sets a version answer pointing at url with md5 and starts the download.
     */
    private ApkDownloadActivity download(String url, String md5) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApkDownloadActivity.class)
                .putExtra("alias", "partner360").putExtra("code", "12");
        ApkDownloadActivity screen = Robolectric.buildActivity(ApkDownloadActivity.class, intent).setup().get();
        // Without sign-in cookies the store can't be asked, and the screen says so first.
        waitForDialog(screen);
        // Resetting the dialog shadow drops the first dialog, so the wait loop below stops only on
        // a dialog shown by the download.
        ShadowDialog.reset();
        // What the store's version check answers.
        screen.app = StoreApp.parse("{\"status\":\"2\",\"size\":\"7\",\"updateUrl\":\"" + url + "\",\"md5\":\""
                + md5 + "\"}");
        // The download is started by sending MSG_START_DOWNLOAD to the screen's handler, and it
        // runs once the looper is idled.
        screen.mHandler.sendEmptyMessage(ApkDownloadActivity.MSG_START_DOWNLOAD);
        // Idling the main looper alternates with real 20 ms sleeps, so background work has time to
        // post back; the loop stops after 100 rounds, about 2 seconds, or once the screen finishes
        // or shows an SDKContentDialog.
        for (int i = 0; i < 100 && !screen.isFinishing() && !(ShadowDialog.getLatestDialog() instanceof SDKContentDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    /**
     * The same bounded wait as in download, used before any version answer is set.
     */
    private static void waitForDialog(ApkDownloadActivity screen) throws Exception {
        for (int i = 0; i < 100 && !screen.isFinishing() && !(ShadowDialog.getLatestDialog() instanceof SDKContentDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void storeSaysWhenItCannotCheckTheApp() throws Exception {
        init();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApkDownloadActivity.class)
                .putExtra("alias", "partner360").putExtra("code", "12");
        ApkDownloadActivity screen = Robolectric.buildActivity(ApkDownloadActivity.class, intent).setup().get();
        waitForDialog(screen);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SDKContentDialog);
    }

    @Test
    public void storeInstallsOnlyPackageWithStoreDigest() throws Exception {
        init();
        byte[] apk = "PK-apk!".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port on the loopback address; the real port is read
        // back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/store/partner360.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/store/partner360.apk";
            // The MD5 of the served bytes as 32 lowercase hex digits; %032x zero-pads, so leading
            // zero bytes are not lost.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));

            // A well-formed digest that is not the MD5 of the served bytes must keep the screen
            // open and show a dialog.
            ApkDownloadActivity tampered = download(url, "0123456789abcdef0123456789abcdef");
            assertFalse(tampered.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof SDKContentDialog);

            // Resetting again keeps the genuine run from being satisfied by the dialog left over
            // from the tampered run.
            ShadowDialog.reset();
            ApkDownloadActivity genuine = download(url, md5);
            // With the matching digest the screen finishes instead of showing a dialog.
            assertTrue(genuine.isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
