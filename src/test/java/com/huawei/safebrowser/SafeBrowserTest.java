/*
 * Tests the safe browser through its public entry point and its history store. Before each test a
 * server starts that serves an HTML page at /news.html and one text body for every path under
 * /files/, and FileProvider's static cache is emptied around each test. The main test opens the
 * page with BrowserSDK.openUrl and builds BrowserActivity from the intent that call records. It
 * plays the page-load callbacks on the WebView's client, then checks the history screen and two
 * downloads made through download(). download() fires the WebView's download listener, accepts the
 * browser's dialog and polls the download folder for the saved file.
 */
package com.huawei.safebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.activity.BrowserHistoryActivity;
import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.api.BrowserOption;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.download.DownloadManager;
import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.utils.MD5Util;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * The safe browser as the host opens it (the iDesk SDK set up, then BrowserSDK.openUrl): it loads
 * a page of a loopback server, keeps it in its history, and downloads a file the page links to.
 * Robolectric's WebView has no engine, so the test reports the page load and the download link
 * to the browser's clients as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeBrowserTest {

    /**
     * Served for every path under /files/, so each download in the main test saves these same
     * bytes.
     */
    private static final byte[] REPORT = "quarterly report".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;

    private String base;

    /**
     * FileProvider keeps each authority's roots for the process, and every test has its own app
     * folders.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Run both before and after each test, so the cache is empty when a test starts and when
        // it ends; sCache is private and static, so it is reached by reflection and read with a
        // null instance, and a missing field makes getDeclaredField throw.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/news.html", exchange -> {
            // A page with a title and one relative link under /files/.
            byte[] page = "<html><head><title>News</title></head><body><a href=\"/files/report.txt\">report</a></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        // HttpServer matches contexts by path prefix, so this handler answers both
        // /files/report.txt and /files/export.
        server.createContext("/files/", exchange -> {
            // Always text/plain: the type the browser uses to name a file is the one the test
            // passes to the download listener, not this header.
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, REPORT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(REPORT);
            }
        });
        server.start();
        // Base of every URL in the tests, with the port the server was given.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void opensPageKeepsHistoryAndDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download folder is kept by a process-wide singleton; each test has a new app.
        DownloadManager.instance = null;
        SDKInitParams params = new SDKInitParams();
        params.setContext(app);
        params.setWeaccessEnable(false);
        // SDK.init must report success before the browser is opened.
        assertTrue(SDK.init(params));

        String url = base + "/news.html";
        BrowserOption option = new BrowserOption();
        option.setUrl(url);
        option.setContext(app);
        // openUrl starts an activity, which Robolectric only records; the test takes that intent
        // and builds BrowserActivity from it, so the URL reaches the activity as the SDK packed
        // it.
        BrowserSDK.openUrl(option);
        Intent started = shadowOf(app).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        ShadowWebView web = shadowOf(browser.mWebView);
        // The shadow records the last loadUrl call, so the browser must have loaded the intent's
        // URL during setup.
        assertEquals(url, web.getLastLoadedUrl());

        // The page finishes loading: it goes into the history, whose screen lists it and opens it again.
        web.getWebViewClient().onPageStarted(browser.mWebView, url, null);
        web.getWebViewClient().onPageFinished(browser.mWebView, url);
        BrowserHistoryActivity history = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        ExpandableListView list = history.findViewById(R.id.history_listview);
        // Group 0 is the newest day; expanding it lets its child rows be built and clicked.
        list.expandGroup(0);
        // list maps each day label in parentList to that day's entries; the first entry of the
        // first day must be the page just loaded.
        assertEquals(url, history.list.get(0).get(history.parentList.get(0)).get(0).getUrl());
        // A null convertView makes the adapter build a fresh row for group 0, child 0.
        TextView row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list)
                .findViewById(R.id.history_url);
        assertEquals(url, row.getText().toString());
        // With group 0 expanded, flat position 0 is its header and 1 its first child, so this
        // clicks the history row; the screen must then start BrowserActivity with the URL in
        // INTENT_EXTRA_URL.
        list.performItemClick(row, 1, 0);
        Intent reopened = shadowOf(history).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(url, reopened.getStringExtra(BrowserSDK.INTENT_EXTRA_URL));

        // The page's links are files: the browser asks, then downloads them from the server; a
        // name whose type the SDK doesn't know gets the suffix of the type the server gave.
        assertEquals("report.txt", download(web, base + "/files/report.txt", "report.txt", "text/plain").getName());
        // Both downloads get the same text/plain response; only the type given to the listener
        // differs, and application/pdf gives the name without a suffix its .pdf.
        assertEquals("export.pdf", download(web, base + "/files/export", "export", "application/pdf").getName());
    }

    @Test
    public void historyListsTheNewestDayFirst() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        // Three entries at noon on days 1, 2 and 3 of one month, stored oldest first; the day
        // labels must come back newest first.
        for (int day = 1; day <= 3; day++) {
            HistoryEntity entry = new HistoryEntity();
            entry.setUrl(base + "/news.html");
            entry.setTime(new GregorianCalendar(2026, Calendar.JANUARY, day, 12, 0).getTimeInMillis());
            dao.addData(entry);
        }
        BrowserHistoryActivity history = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        assertEquals(Arrays.asList("01-03", "01-02", "01-01"), history.parentList);
    }

    private File download(ShadowWebView web, String fileUrl, String name, String type) throws Exception {
        // Reports a download as the engine would: the content disposition names the file and the
        // type is the one given.
        web.getDownloadListener().onDownloadStart(fileUrl, "test-agent", "attachment; filename=" + name, type,
                REPORT.length);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The browser asks before downloading; in this dialog the negative button is the one that
        // goes ahead.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Each URL gets a folder under the download path named by MD5Util.encrypt32 of that URL,
        // so the two downloads land in separate folders.
        File folder = new File(DownloadManager.getInstance().getDownloadPath(), MD5Util.encrypt32(fileUrl));
        // list() is null until the folder exists; up to 100 rounds of 50 ms, each running
        // main-looper work, wait for a file to appear.
        for (int i = 0; i < 100 && (folder.list() == null || folder.list().length == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first file is taken; this method checks its content and the caller checks its name.
        File saved = folder.listFiles()[0];
        assertEquals(new String(REPORT, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        return saved;
    }
}
