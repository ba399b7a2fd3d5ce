/*
 * Drives the download manager end to end against a loopback HttpServer that serves fixed bytes on
 * one path and a 404 page on another. setUp resets the database singleton, sets up the SDK with
 * WeAccess off, creates DownloadService and registers its binder with Robolectric. download()
 * queues a URL through DownloadManager.addDownload. It then repeatedly hands recorded start
 * intents to the service, drains the main looper and polls the recent-download list until the
 * first entry reaches status 2 (finished) or -1 (failed). The tests then check the saved file, the
 * download and documents screens, and the thread-range table.
 */
package com.huawei.safebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;
import com.huawei.safebrowser.activity.CommonFileActivity;
import com.huawei.safebrowser.activity.DownloadActivity;
import com.huawei.safebrowser.dlmanager.DBHelper;
import com.huawei.safebrowser.dlmanager.DBManager;
import com.huawei.safebrowser.dlmanager.DownloadFileInfo;
import com.huawei.safebrowser.dlmanager.DownloadManager;
import com.huawei.safebrowser.dlmanager.DownloadService;
import com.huawei.safebrowser.dlmanager.DownloadThreadInfo;
import com.huawei.safebrowser.view.BrowserContentDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The browser's download manager: DownloadService fetches a download from a loopback server and
 * the download screen lists it finished; the documents screen deletes the files it lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadScreensTest {

    /**
     * Body of /files/manual.pdf; its length is also the size passed to addDownload, and the saved
     * file is compared against it as UTF-8 text.
     */
    private static final byte[] MANUAL = "user manual, chapter one".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;

    private Application app;

    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which download() reads back; backlog 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/manual.pdf", exchange -> {
            exchange.sendResponseHeaders(200, MANUAL.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(MANUAL);
            }
        });
        // Answers 404 with a small HTML body, so aFileTheServerDoesNotHaveIsShownAsFailed can
        // check that such a response leaves no file behind.
        server.createContext("/files/missing.pdf", exchange -> {
            byte[] page = "<html>Not Found</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The download database helper is a process-wide singleton; each test has a new app.
        DBHelper.instance = null;
        // The SDK is set up with the test's application before the service or any screen is built.
        SDKInitParams params = new SDKInitParams();
        params.setContext(app);
        params.setWeaccessEnable(false);
        SDK.init(params);
        service = Robolectric.buildService(DownloadService.class).create();
        // Robolectric does not run bindService against a real service; this maps the
        // DownloadService component to the created service's binder, so a bind to that component
        // gets it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(null));
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Hands the service what the app starts it with, as Android would, until the download is
     * stored as finished.
     */
    private DownloadFileInfo downloadManual() throws InterruptedException {
        DownloadFileInfo manual = download("/files/manual.pdf");
        // A manual download that ends failed rather than finished stops the test here, before
        // anything relies on the file.
        assertEquals(2, manual.getStatus());
        return manual;
    }

    /** Starts a download of the path and returns it once it is stored as finished or failed. */
    private DownloadFileInfo download(String path) throws InterruptedException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // The content disposition names manual.pdf and the size is MANUAL.length whatever the
        // path, so the 404 download is queued the same way.
        DownloadManager.addDownload(url, "attachment; filename=manual.pdf", "application/pdf", MANUAL.length);
        // Up to 200 rounds with a 20 ms pause, about four seconds of waiting, before the
        // AssertionError below.
        for (int i = 0; i < 200; i++) {
            Intent started;
            // Robolectric only records startService calls; each recorded intent is taken off the
            // queue and handed to onStartCommand with start id 1 until none is left.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                service.get().onStartCommand(started, 0, 1);
            }
            // Runs whatever was posted to the main looper since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            List<DownloadFileInfo> files = DownloadManager.getRecentDownloadList();
            // Only the first entry is checked, taken as the download just queued; the list must
            // already hold it, since get(0) on an empty list throws instead of retrying.
            if (files.get(0).getStatus() == 2 || files.get(0).getStatus() == -1) {
                return files.get(0);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("download did not finish");
    }

    @Test
    public void downloadListShowsFinishedDownload() throws Exception {
        DownloadFileInfo manual = downloadManual();
        assertEquals(new String(MANUAL, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(new File(manual.getFilePath()).toPath()), StandardCharsets.UTF_8));

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.download_recycler_view);
        // Robolectric lays out nothing by itself: measuring with spec 0 (unspecified) and laying
        // out at 1080 by 1920 makes the RecyclerView bind its rows, so getChildAt(0) returns the
        // first one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("manual.pdf", ((TextView) row.findViewById(R.id.item_tv_file_name)).getText().toString());
        // The pause control is hidden on the finished row.
        assertEquals(View.GONE, row.findViewById(R.id.item_iv_pause).getVisibility());
    }

    @Test
    public void aRangePast2GbResumesFromWhereItStopped() {
        DBManager db = new DBManager(app);
        // End 3,000,000,000 and finished 2,500,000,000 both exceed Integer.MAX_VALUE
        // (2,147,483,647), so a value passed through an int on the way into or out of the database
        // would not come back equal; 7 is the key getThreads is queried with.
        db.insertThread(new DownloadThreadInfo(0, 7, 0, 3_000_000_000L, 2_500_000_000L));
        DownloadThreadInfo range = db.getThreads(7).get(0);
        assertEquals(3_000_000_000L, range.getEndPoint());
        assertEquals(2_500_000_000L, range.getFinished());
    }

    @Test
    public void aFileTheServerDoesNotHaveIsShownAsFailed() throws Exception {
        DownloadFileInfo missing = download("/files/missing.pdf");
        // -1 is the failed status, and no file may remain at the path the download recorded.
        assertEquals(-1, missing.getStatus());
        assertFalse(new File(missing.getFilePath()).exists());
    }

    @Test
    public void documentsScreenDeletesSelectedFiles() throws Exception {
        DownloadFileInfo manual = downloadManual();
        // The type extra set to TEXT_FILE opens the screen on the documents list, which holds the
        // one manual.
        Intent documents = new Intent(app, CommonFileActivity.class).putExtra("type", CommonFileActivity.TEXT_FILE);
        CommonFileActivity screen = Robolectric.buildActivity(CommonFileActivity.class, documents).setup().get();
        assertEquals(1, screen.listView.getAdapter().getCount());

        screen.longClickItem();
        screen.selectAllRb.performClick();
        // The rows take the select-all state when they are drawn.
        screen.listView.measure(0, 0);
        screen.listView.layout(0, 0, 1080, 1920);
        screen.menuButton.performClick();
        ((BrowserContentDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // Runs work the confirmation posted to the main looper before the screen and the list are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertTrue(DownloadManager.getDocumentFileList().isEmpty());
        // The file may still exist after the list is already empty, so this waits up to 100 rounds
        // of 20 ms for it to go.
        for (int i = 0; i < 100 && new File(manual.getFilePath()).exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(new File(manual.getFilePath()).exists());
    }

    @Test
    public void selectAllDeletesRowsNotDrawnAgain() throws Exception {
        downloadManual();
        Intent documents = new Intent(app, CommonFileActivity.class).putExtra("type", CommonFileActivity.TEXT_FILE);
        CommonFileActivity screen = Robolectric.buildActivity(CommonFileActivity.class, documents).setup().get();
        screen.longClickItem();
        screen.selectAllRb.performClick();
        // Unlike documentsScreenDeletesSelectedFiles, the list is not measured or laid out after
        // select all, so no row is drawn again before the delete is confirmed; the list must still
        // end up empty.
        screen.menuButton.performClick();
        ((BrowserContentDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();

        assertTrue(DownloadManager.getDocumentFileList().isEmpty());
    }
}
