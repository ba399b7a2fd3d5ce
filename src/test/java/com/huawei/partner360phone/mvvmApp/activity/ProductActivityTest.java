/*
 * Opens the product image page through ResourcePages.open as a list tap would, after a sign-in,
 * then waits for two asynchronous loads: the details that set the title and the bitmap in the
 * product view. openProduct passes the list's image path, which may be null. The tests check the
 * keyword, an image path taken from the details when the list gives none, and a product opened
 * from a video's related products.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.shownImage;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the product (image) resource page, opened from a list or from a video's tab of related products. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends AppFixture.WithServer {
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    /**
     * Waiting on the title proves the details have arrived; the image wait comes after because the
     * picture may come from those details rather than from the list.
     */
    private ProductActivity openProduct(String listImage) {
        ProductActivity page = open(ProductActivity.class, 1, "r-img-01", "", listImage, "金融网点展示图");
        TextView title = page.findViewById(R.id.tv_video_title);
        AppFixture.waitFor("the product's details", () -> "金融网点展示图".contentEquals(title.getText()));
        ImageView product = page.findViewById(R.id.iv_product);
        // the placeholder is a shape: a bitmap is the picture loaded
        AppFixture.waitFor("the product image", () -> shownImage(product) != null);
        return page;
    }

    @Test
    public void productPageShowsTheImage() {
        ProductActivity page = openProduct(server.baseUrl() + "/files/img/product.png");
        TextView keyword = page.findViewById(R.id.tv_keyword);
        assertEquals("金融", keyword.getText().toString());
    }

    @Test
    public void aLinkWithoutTheImageShowsTheOneOfTheDetails() {
        // an ad or message link ("product://id") hands on the id alone
        ProductActivity page = openProduct(null);
        // With no image from the list, the page takes the image path from the details;
        // getMImagePath exposes the path it settled on.
        assertEquals(server.baseUrl() + "/files/img/product.png", page.getMImagePath());
    }

    @Test
    public void aProductInAVideosTabOpensOnItsOwnPage() {
        // The video page loads its related products asynchronously into rv_attr_detail, so the
        // test waits for the English product name to appear there.
        VideoActivity video = open(VideoActivity.class, 2, "r-vid-01", ResourcePages.videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        View attributes = video.findViewById(R.id.rv_attr_detail);
        AppFixture.waitFor("the related products", () -> text(attributes, "Finance Branch Showcase") != null);
        // The text's parent is the row, which holds the product image to tap.
        View product = (View) text(attributes, "Finance Branch Showcase").getParent();
        tap(product.findViewById(R.id.iv_attr_product));
        // The tap starts AttrProductActivity; building it from that intent gives the page the
        // product the row carried.
        AttrProductActivity page = Robolectric.buildActivity(AttrProductActivity.class,
            AppFixture.nextStarted(AttrProductActivity.class)).setup().get();
        TextView title = page.findViewById(R.id.tv_video_title);
        AppFixture.waitFor("the product's details", () -> "金融网点展示图".contentEquals(title.getText()));
        AppFixture.waitFor("the product image", () -> shownImage(page.findViewById(R.id.iv_product)) != null);
        // While the product page is open, the video's player must no longer be set to play.
        assertFalse("the video stops meanwhile", ((PlayerView) video.findViewById(R.id.play_view)).getPlayer().getPlayWhenReady());
    }
}
