/*
 * Drives the update dialog inside a bare FragmentActivity under Robolectric. The info helper
 * builds update data that differs only in its forcible flag. The show helper puts the dialog up
 * and drains the main looper so the dialog exists before it is read. Each test then taps a button
 * and idles the looper again before checking. The "later" choice is read back through the static
 * isUpdateLater, so it is state shared across dialogs. The forced case reads the started service
 * intent from the application's shadow.
 */
package com.huawei.partner360phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvmbean.UpdateInfoData;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The update dialog the home and settings screens show: "later" postpones the next offer for a
 * day; "update" hands the package address and its SHA-256 to the update service, and a forced
 * upgrade keeps the dialog up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Partner360LibraryApplication.class)
public class UpdateDialogFragmentTest {

    /**
     * Only the first argument varies. The address and "ab12" are the values the forced test
     * expects in the service intent's extras, and "2.0.0" appears as "Version 2.0.0".
     */
    private static UpdateInfoData info(String forcible) {
        return new UpdateInfoData(forcible, "新版本", "New version", "修复", "Fixes",
                "http://127.0.0.1:8360/files/update.apk", "2024-01-01", "200", "2.0.0", "1", "7", "",
                "ab12", "1024");
    }

    /**
     * Idling the main looper lets the work queued by show run, so getDialog returns a built dialog
     * rather than nothing.
     */
    private static Dialog show(UpdateInfoData data) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateDialogFragment dialogFragment = UpdateDialogFragment.getInstance(data);
        dialogFragment.show(activity.getSupportFragmentManager(), v -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return dialogFragment.getDialog();
    }

    @Test
    public void laterPostponesTheOffer() {
        // Precondition for the test: nothing is postponed yet. The flag is static, so a
        // postponement left by another dialog in the same process would also show here.
        assertFalse(UpdateDialogFragment.isUpdateLater());
        Dialog dialog = show(info("0"));
        TextView cancel = dialog.findViewById(R.id.cancelUpdateButton);
        assertEquals("Later", cancel.getText().toString());
        assertEquals("Version 2.0.0",
                ((TextView) dialog.findViewById(R.id.updateVersionText)).getText().toString());

        // A click alone does not finish the dismissal; the looper is idled before checking that
        // the dialog is gone.
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(UpdateDialogFragment.isUpdateLater());
    }

    @Test
    public void forcedUpdateStartsTheServiceAndStaysUp() {
        // With FORCIBLE_UPGRADE, the cancel button reads "Exit the app" instead of "Later".
        Dialog dialog = show(info(UpdateDialogFragment.FORCIBLE_UPGRADE));
        assertEquals("Exit the app",
                ((TextView) dialog.findViewById(R.id.cancelUpdateButton)).getText().toString());

        dialog.findViewById(R.id.updateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedService takes the next started service intent from the application shadow;
        // here it must target UpdateService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8360/files/update.apk",
                started.getStringExtra(UpdateDialogFragment.UPDATE_URL));
        assertEquals("ab12", started.getStringExtra(UpdateDialogFragment.SHA_256));
        // In the forced case the dialog is still showing after "update", unlike after "later".
        assertTrue(dialog.isShowing());
    }
}
