/*
 * Checks the product-video page, type 603, whose content JSON holds a video object and an image
 * URL that the page lays out as a carousel with a position indicator. Pages open through
 * ResourcePages.open after a sign-in; each carousel move is a smoothScrollToPosition followed by
 * two seconds of main-looper time, so the scroll settles and the indicator updates.
 * ProductVideoAdapter is also driven directly to show that its constructor content fills the
 * carousel when the server's detail is empty, and handleVideoDetail is called directly to replace
 * the video.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.shownImage;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.huawei.partner360library.mvvmbean.VideoResourceDetail;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.adapter.ProductVideoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** Job 16: the product-video page, a carousel of the product's video and its picture. */
@RunWith(RobolectricTestRunner.class)
public class ProductVideoActivityTest extends AppFixture.WithServer {
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    @Test
    public void carouselShowsTheVideoThenThePicture() {
        // The video part reuses the r-vid-01 content and the image is a plain URL, so the carousel
        // has two pages.
        String content = "{\"video\":" + videoContent(server) + ",\"image\":\"" + server.baseUrl() + "/files/img/product.png\"}";
        ProductVideoActivity page = open(ProductVideoActivity.class, 603, "r-pv-01", content,
            server.baseUrl() + "/files/video/demo.mp4", "智能终端产品视频");
        TextView indicator = page.findViewById(R.id.tv_indicator);
        // The indicator reads position over count, so 1 / 2 means the video page is shown first.
        AppFixture.waitFor("the carousel", () -> "1 / 2".contentEquals(indicator.getText()));
        assertEquals("智能终端产品视频", ((TextView) page.findViewById(R.id.tv_video_title)).getText().toString());
        RecyclerView carousel = page.findViewById(R.id.rv_product_content);
        // Child 0 is the video page here, and its PlayerView holds the player the page prepared.
        Player player = ((PlayerView) carousel.getChildAt(0).findViewById(R.id.play_view)).getPlayer();
        assertEquals(server.baseUrl() + "/files/video/demo.mp4",
            player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The media item is set but playback does not start.
        assertFalse("the carousel waits for a tap on play", player.getPlayWhenReady());

        carousel.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2 / 2", indicator.getText().toString());
        // After the scroll, the first attached child is the picture page, found by its cover view.
        ImageView picture = carousel.getChildAt(0).findViewById(R.id.iv_image_cover);
        AppFixture.waitFor("the product picture", () -> shownImage(picture) != null);

        carousel.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1 / 2", indicator.getText().toString());
        // Coming back to the video page sets the same player to play, without a tap.
        assertTrue("back on the video page it plays", player.getPlayWhenReady());
    }

    @Test
    public void withoutServerContentThePageContentFillsTheCarousel() {
        String content = "{\"video\":" + videoContent(server) + ",\"image\":\"" + server.baseUrl() + "/files/img/product.png\"}";
        ProductVideoAdapter adapter = new ProductVideoAdapter(RuntimeEnvironment.getApplication(), content);
        // The server detail has an empty content string, so the adapter falls back to the content
        // it was built with: one video page and one image page, 2 items.
        adapter.setData(new Gson().fromJson("{\"content\":\"\"}", VideoResourceDetail.class));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void aSecondDetailWithAnotherVideoLoadsThatVideo() {
        // Only a video this time, so the carousel has a single page.
        String content = "{\"video\":" + videoContent(server) + "}";
        ProductVideoActivity page = open(ProductVideoActivity.class, 603, "r-pv-01", content,
            server.baseUrl() + "/files/video/demo.mp4", "智能终端产品视频");
        RecyclerView carousel = page.findViewById(R.id.rv_product_content);
        // Waits for the page to be attached before the detail is replaced.
        AppFixture.waitFor("the video page", () -> carousel.getChildCount() > 0);
        String other = server.baseUrl() + "/files/video/demo.mp4?lang=en";
        // The detail's content field is itself a JSON string, so it is put in a map and serialized
        // once more; its adapt URL differs from the first only by a query.
        String detail = new Gson().toJson(Collections.singletonMap("content", "{\"video\":{\"adapt\":\"" + other + "\"}}"));
        page.handleVideoDetail(new Gson().fromJson(detail, VideoResourceDetail.class));
        // Idling the looper lets the page rebind the carousel with the new detail.
        shadowOf(Looper.getMainLooper()).idle();
        Player player = ((PlayerView) carousel.getChildAt(0).findViewById(R.id.play_view)).getPlayer();
        // The player now holds the new adapt URL, so a different video replaces the one already
        // prepared.
        assertEquals(other, player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
