/*
 * Opens a product page for an image resource through ResourcePages.open, taps its media area and
 * builds the LargeImageActivity that tap asked for. It then waits for the photo view to hold a
 * bitmap and checks that bitmap's shape.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.shownImage;
import static com.huawei.partner360phone.AppFixture.tap;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the large image viewer, opened from a product image. */
@RunWith(RobolectricTestRunner.class)
public class LargeImageActivityTest extends AppFixture.WithServer {
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    @Test
    public void tappingTheProductImageShowsItLarge() {
        ProductActivity page = open(ProductActivity.class, 1, "r-img-01", "",
            server.baseUrl() + "/files/img/product.png", "金融网点展示图");
        // The media container is the tap target that requests the large viewer.
        tap(page.findViewById(R.id.fl_play_container));
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class,
            AppFixture.nextStarted(LargeImageActivity.class)).setup().get();
        ImageView photo = large.findViewById(R.id.large_photo_view);
        // The picture loads asynchronously, so the shown bitmap is polled until present.
        AppFixture.waitFor("the large image", () -> shownImage(photo) != null);
        Bitmap image = shownImage(photo);
        // Width over height, 160/120 ≈ 1.333, is compared within 0.02 rather than exact pixel
        // sizes, so a scaled decode still passes.
        assertEquals("the 160x120 product picture", 4 / 3f, image.getWidth() / (float) image.getHeight(), 0.02f);
    }
}
