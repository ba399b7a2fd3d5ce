package com.huawei.it.rms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The RMS screen decrypts protected Office files only: any other file closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RMSSDKUtilsActivityTest {

    private RMSSDKUtilsActivity open(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), name);
        file.createNewFile();
        Intent intent = new Intent(app, RMSSDKUtilsActivity.class)
                .putExtra(RMSSDKUtilsActivity.USERNAME, "china\\Alice")
                .putExtra(RMSSDKUtilsActivity.PASSWORD, "secret")
                .putExtra(RMSSDKUtilsActivity.RMSPATH, file.getPath());
        RMSSDKUtilsActivity activity = Robolectric.buildActivity(RMSSDKUtilsActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only the refusal runs here: decrypting an Office file starts by keeping the password with
     * the SDK's native EncryptTool, which can't be had.
     */
    @Test
    public void closesForFilesOtherThanOffice() throws Exception {
        RMSSDKUtilsActivity pdf = open("contract.pdf");
        assertTrue(pdf.isFinishing());
    }
}
