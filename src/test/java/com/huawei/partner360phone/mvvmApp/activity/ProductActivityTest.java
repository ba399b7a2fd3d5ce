package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.shownImage;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 15: the product (image) resource page. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        AppFixture.signIn(server, "alice", "alice123");
    }

    @After
    public void stopServer() {
        server.stop();
        AppFixture.leaveApp();
    }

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
        assertEquals(server.baseUrl() + "/files/img/product.png", page.getMImagePath());
    }
}
