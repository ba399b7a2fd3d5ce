/*
 * Opens About from the mine tab, checks the version text and follows each of four entries to the
 * screen it starts. For each screen it returns the address its web view loaded last. With English
 * selected every page is a bundled asset, and the helper also opens the asset to prove the file
 * exists.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 29: about shows the version and opens the features, privacy statement, SDK list and collected-data pages. */
@RunWith(RobolectricTestRunner.class)
public class NewAboutActivityTest extends AppFixture.WithServer {
    @Test
    public void aboutOpensItsPages() throws Exception {
        NewAboutActivity about = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.fl_mine_about, NewAboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_logo)).getText().toString());

        assertEquals("file:///android_asset/features_en.html", page(about, R.id.features, NewFeaturesActivity.class));
        assertEquals("file:///android_asset/privacyPolicy_en.html", page(about, R.id.to_privacy, NewPrivacyActivity.class));
        assertEquals("file:///android_asset/list_of_SDKs_en.html", page(about, R.id.list_of_SDK, NewListOfSDKActivity.class));
        assertEquals("file:///android_asset/collection_of_information_en.html",
                page(about, R.id.collection_of_information, NewCollectionInfoActivity.class));
    }

    /** Taps the entry and returns the address the page it opens loads (an asset the app holds, or the server's). */
    private static String page(NewAboutActivity about, int entry, Class<? extends Activity> screen) throws Exception {
        AppFixture.tap(about.findViewById(entry));
        // Only a start request is recorded by the tap, so the screen is built here for its web
        // view to load.
        Activity opened = Robolectric.buildActivity(screen, AppFixture.nextStarted(screen)).setup().get();
        // Takes the first WebView found under the window's decor view.
        String url = shadowOf(AppFixture.find(opened.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        if (url.startsWith("file:///android_asset/")) {
            about.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
        return url;
    }
}
