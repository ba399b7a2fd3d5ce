/*
 * Checks the document viewer in two tests. open writes a file, passes its path to
 * FileOperManager's openFile, and builds SDKDocViewer from the intent that call starts, so the
 * viewer gets the file just as the SDK hands it over. One test feeds three load errors into
 * SDKWebview's client and counts the reloads and the errors passed on. The other opens a Word file
 * and an empty text file and expects no WebView and the matching dialog message.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.doc.impl.FileOperManager;
import com.huawei.anyoffice.sdk.doc.widget.DialogWidget;
import com.huawei.anyoffice.sdk.tracker.Tracker;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.SDKWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The document viewer, opened as the SDK opens it (FileOperManager hands it the file through the
 * mdm_provider), refuses what its WebView can't show and files with nothing in them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKDocViewerTest {

    /**
     * Overwrites any file of the same name, so using a name again in one run replaces its content.
     */
    private SDKDocViewer open(String name, String content) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        FileOperManager.asInterface().openFile(app, file.getPath(), null, app.getPackageName());
        // Idling lets anything that openFile posted to the main looper run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails here, early, if openFile started some other activity.
        assertEquals(SDKDocViewer.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SDKDocViewer.class, started).create().get();
    }

    @Test
    public void anUnknownLoadErrorReloadsOnceThenReachesTheClient() {
        // Replaces the shared policy for this test only; the finally block sets it and the tracker
        // back to null so later tests don't see them.
        SDKPolicy.instance = new SDKPolicy() {
            @Override
            public boolean enableDataIsolation() {
                return false;
            }

            @Override
            public boolean trackerEnable() {
                return false;
            }
        };
        try {
            SDKWebview view = new SDKWebview(RuntimeEnvironment.getApplication());
            List<String> told = new ArrayList<>();
            // The client that the shadow reports is the one that reloads, and errors it passes on
            // reach this client, so SDKWebview must be wrapping it.
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
                    told.add(failingUrl);
                }
            });
            // Three identical errors with code -1: the first causes the one reload and is not
            // passed on, and the other two reach the test's client, giving 1 reload and 2 errors
            // told.
            for (int i = 0; i < 3; i++) {
                shadowOf(view).getWebViewClient().onReceivedError(view, -1, "net::ERR_FAILED", "https://intranet.example/");
            }
            assertEquals(1, shadowOf(view).getReloadInvocations());
            assertEquals(2, told.size());
        } finally {
            SDKPolicy.instance = null;
            Tracker.mTracker = null;
        }
    }

    /**
     * Showing a file needs the SDK's native policy (SDKWebview), which can't be had here, so the
     * files it shows are not opened in this test; a provider's roots are cached per process, so the
     * cases share one test.
     */
    @Test
    public void refusesWordAndEmptyFiles() throws IOException {
        // "PK" makes the file two bytes long, so it is not empty; the refusal comes from its .docx
        // type and gives the "supply" message.
        SDKDocViewer word = open("report.docx", "PK");
        // filePath is expected to point to the file in the app's files directory under its
        // original name.
        assertEquals(new File(word.getFilesDir(), "report.docx").getPath(), word.filePath);
        assertNull(word.webView);
        // DialogWidget.dialog holds the last dialog shown, so each check reads the message of the
        // latest refusal.
        assertEquals(SDKStrings.getInstance().get_anyoffice_doc_supply_info(),
                DialogWidget.dialog.messageView.getText().toString());

        // This file has zero bytes, so it is refused with the "null" info message instead.
        SDKDocViewer empty = open("empty.txt", "");
        assertNull(empty.webView);
        assertEquals(SDKStrings.getInstance().get_anyoffice_doc_null_info(),
                DialogWidget.dialog.messageView.getText().toString());
    }
}
