/*
 * Checks that each kind of in-app link opens the matching screen with the right resource. The
 * kinds are splash-ad links handed to the home screen in the ADV_DESTINATION extra, taps on the
 * front page's looping banner, and taps on an official message whose resource is a JSON string.
 * Sign-in runs before every test and its home screen is kept, and the ad cases copy its intent.
 * Each case takes the next started intent for the expected screen and compares its RESOURCE_PARAM
 * extra.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 37: the links the app follows to a screen: an ad's linkUrl (handed to the home screen when the
 * splash ad is tapped), a banner, an in-app message's resource JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppLinksTest extends AppFixture.WithServer {
    /**
     * Home screen returned by sign-in: its intent is the template for every ad case, and its front
     * fragment holds the banners.
     */
    private NewHomeActivity home;

    @Before
    public void signIn() throws Exception {
        home = AppFixture.signIn(server, "alice", "alice123");
    }

    /** The home screen as sign-in opens it after the splash ad with this link was tapped. */
    private void homeAfterAd(String link) {
        // Copying the signed-in intent means only the ad link differs. setup() drives the activity
        // through its lifecycle, which is where it reads the link.
        Robolectric.buildActivity(NewHomeActivity.class, new Intent(home.getIntent()).putExtra("ADV_DESTINATION", link)).setup();
    }

    private String opened(String link, Class<? extends Activity> screen) {
        homeAfterAd(link);
        return AppFixture.nextStarted(screen).getStringExtra("RESOURCE_PARAM");
    }

    @Test
    public void adLinksOpenTheirScreens() {
        assertEquals("r-vid-01", opened("video://r-vid-01", VideoActivity.class));
        assertEquals("r-img-01", opened("product://r-img-01", ProductActivity.class));
        assertEquals("r-pv-01", opened("productvideo://r-pv-01", ProductVideoActivity.class));
        // A web address is passed on whole, scheme and query included, and opens the safe web
        // view.
        String page = server.baseUrl() + "/files/web/case.html?storyId=S100";
        assertEquals(page, opened(page, NewSafeWebViewActivity.class));
        // The same page with isPortraitShow=true opens RealProductActivity instead, so that query
        // parameter changes the target screen.
        assertEquals(page + "&isPortraitShow=true", opened(page + "&isPortraitShow=true", RealProductActivity.class));

        // a link without a destination type, or of an unknown one, opens nothing
        homeAfterAd("r-vid-01");
        homeAfterAd("audio://r-vid-01");
        // Runs pending frames and posted work so any start the two links queued would be recorded
        // before the null check.
        AppFixture.frame();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bannersAndMessagesOpenTheirResources() throws Exception {
        View front = AppFixture.fragment(home, NewFrontFragment.class).requireView();
        RecyclerView banners = AppFixture.find(front.findViewById(R.id.banner), RecyclerView.class);
        // Banners come from the server asynchronously, so the count is polled; the looping pager's
        // adapter reports four items.
        AppFixture.waitFor("the banners", () -> banners.getAdapter().getItemCount() == 4);
        AppFixture.frame();
        // the pager shows the first banner at 1 (it loops)
        AppFixture.tap(banners.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("r-vid-01", AppFixture.nextStarted(VideoActivity.class).getStringExtra("RESOURCE_PARAM"));
        // Position 2 is the second banner, which links to a web page.
        AppFixture.tap(banners.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(server.baseUrl() + "/files/web/case.html?storyId=S100",
                AppFixture.nextStarted(NewSafeWebViewActivity.class).getStringExtra("RESOURCE_PARAM"));

        MessageActivity messages = AppFixture.openFromMine(home, R.id.icon_mine_message, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_official);
        // Three messages must be loaded before a row can be tapped.
        AppFixture.waitFor("the messages", () -> list.getAdapter().getItemCount() == 3);
        AppFixture.frame();
        AppFixture.tap(list.findViewHolderForAdapterPosition(1).itemView);
        String page = AppFixture.nextStarted(RealProductActivity.class).getStringExtra("RESOURCE_PARAM");
        // The message's resource is JSON, so the string is parsed and one field checked rather
        // than compared whole.
        assertEquals(server.baseUrl() + "/files/web/product_en.html", new JSONObject(page).getString("detailsPageEnUrl"));
    }
}
