/*
 * Robolectric tests of the update service. `update` signs in and clears the started-activity
 * queue. It fetches the server's update offer synchronously and starts the service with the
 * offer's URL and either the offer's digest or a given one. One test expects the installer intent
 * on a file provider URI whose content matches the server's package. Another expects a wrong
 * digest to stop the service with nothing started. The others cover a restart with no intent and
 * digests with leading zeros. The static downloading flag is reset after every test.
 */
package com.huawei.partner360phone.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.UpdateInfoData;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.fragment.UpdateDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 33: the update service downloads the offered package, checks its SHA-256 and opens the
 * installer on it through the app's file provider; a package whose digest differs is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest extends AppFixture.WithServer {
    @Before
    public void leaveEarlierApp() throws Exception {
        AppFixture.leaveApp(); // in case an earlier test left the file provider its folders
    }

    @After
    public void stopDownload() {
        // The flag is static, so it outlives the service; it is reset so the next test starts from
        // not downloading.
        UpdateDialogFragment.setIsDowning(false);
    }

    private ServiceController<UpdateService> update(String sha256) throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        // Each call pops one started activity, so the loop empties the queue of what sign-in
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the service starts counts
        }
        // `execute()` runs the request on this thread, so the offer is ready before the service is
        // started.
        UpdateInfoData offer = RestClientFactory.Companion.getInstance().getVerifyService().getUpdateInfo().execute().getBody().getData();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
                .putExtra(UpdateDialogFragment.UPDATE_URL, offer.getUpdateUrl())
                .putExtra(UpdateDialogFragment.SHA_256, sha256 == null ? offer.getStrSha256() : sha256);
        // Flags 0 and start id 1 are passed to `onStartCommand`.
        return Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void downloadCheckAndInstall() throws Exception {
        ServiceController<UpdateService> service = update(null);
        Intent[] install = new Intent[1];
        // A one-element array, because the lambda can only capture an effectively final local. It
        // keeps the intent popped in the successful poll.
        AppFixture.waitFor("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The URI names the app's file provider authority and the package's path under the update
        // folder.
        assertEquals("content://threecloudpartner.provider/files/UpdateFile/3CloudPartner/partner360phone.apk",
                install[0].getData().toString());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes read through the provider must equal the bytes the server offers, so the
        // installer gets the downloaded package whole.
        try (InputStream offered = new URL(server.baseUrl() + "/files/apk/partner360phone.apk").openStream();
             InputStream shared = service.get().getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(offered.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void aPackageWithAnotherDigestIsNotInstalled() throws Exception {
        // A digest that cannot match the package's, so the check fails and the service stops
        // itself.
        ServiceController<UpdateService> service = update("0123abcd");
        AppFixture.waitFor("the service to give up", () -> shadowOf(service.get()).isStoppedBySelf());
        // Nothing reaches the queue, so no installer was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStickyRestartWithoutAnIntentStartsNothing() {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // A null intent is what a sticky restart delivers; the service must handle it and keep no
        // digest.
        service.onStartCommand(null, 0, 1);
        assertNull(UpdateService.getApkSha256(service));
    }

    @Test
    public void aDigestWithLeadingZerosKeepsAllItsDigits() throws Exception {
        File file = File.createTempFile("package", ".apk");
        Files.write(file.toPath(), "package 0".getBytes(StandardCharsets.UTF_8));
        // The expected digest begins with "0"; both helpers must return all 64 hex digits, that
        // leading zero included.
        String sha256 = "0acf7091e66f109ed6935695cd683e1744f23c16a1d5047e2eece888d90b93d2";
        assertEquals(sha256, UpdateService.getFileSha256(file));
        assertEquals(sha256, UpdateDialogFragment.getFileSha256(file));
        file.delete();
    }
}
