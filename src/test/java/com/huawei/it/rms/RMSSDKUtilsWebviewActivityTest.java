/*
 * Launches the WebView RMS activity on empty files with different extensions and reads the latest
 * alert dialog to see how each file is handled. A PDF produces no dialog, while a .docx file ends
 * in the no-right message.
 */
package com.huawei.it.rms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The WebView RMS screen decrypts protected Office files only, and when the rights management
 * service refuses (the stand-in has no service) tells the user they have no right to the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RMSSDKUtilsWebviewActivityTest {

    private void open(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), name);
        // The file only has to exist; it is created empty, so only its name and extension differ
        // between launches.
        file.createNewFile();
        Intent intent = new Intent(app, RMSSDKUtilsWebviewActivity.class)
                .putExtra(RMSSDKUtilsWebviewActivity.USERNAME, "china\\Alice")
                .putExtra(RMSSDKUtilsWebviewActivity.PASSWORD, "secret")
                .putExtra(RMSSDKUtilsWebviewActivity.RMSPATH, file.getPath());
        // Only onCreate runs, and the activity instance is not kept, because the result is read
        // from the dialog shadow.
        Robolectric.buildActivity(RMSSDKUtilsWebviewActivity.class, intent).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedOfficeFileShowsNoRight() throws Exception {
        open("contract.pdf");
        // The PDF is checked first, while nothing has been shown yet, so null here means no dialog
        // at all rather than an older one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        open("contract.docx");
        // The dialog from the docx launch is the latest one, since it is the only one shown in
        // this test.
        AlertDialog noRight = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noRight.isShowing());
        assertEquals("You have no right to open this rms file.", shadowOf(noRight).getMessage().toString());
    }
}
