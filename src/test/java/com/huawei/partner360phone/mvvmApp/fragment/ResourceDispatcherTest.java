/*
 * One Robolectric test taps items in the front page's recommendation list. For each tap it checks
 * which screen starts and what the intent carries. `open` scrolls to a position, taps the row and
 * returns the next started intent of the expected class. The `recommended` field, set by the test
 * before any call, is shared with it.
 */
package com.huawei.partner360phone.mvvmApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.activity.ProductActivity;
import com.huawei.partner360phone.mvvmApp.activity.ProductVideoActivity;
import com.huawei.partner360phone.mvvmApp.activity.RealProductActivity;
import com.huawei.partner360phone.mvvmApp.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 13: a resource tapped on the front page opens the screen of its type (ActivityManager.openResource). */
@RunWith(RobolectricTestRunner.class)
public class ResourceDispatcherTest extends AppFixture.WithServer {
    /**
     * Set in the test before `open` is first called.
     */
    private RecyclerView recommended;

    private Intent open(int position, Class<? extends Activity> screen) {
        // Scrolling first binds the row, since `findViewHolderForAdapterPosition` returns null for
        // rows that are not bound.
        recommended.scrollToPosition(position);
        AppFixture.frame();
        AppFixture.tap(recommended.findViewHolderForAdapterPosition(position).itemView);
        return AppFixture.nextStarted(screen);
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        View front = AppFixture.fragment(AppFixture.signIn(server, "alice", "alice123"), NewFrontFragment.class).requireView();
        recommended = front.findViewById(R.id.recommend_rv);
        AppFixture.waitFor("recommendations", () -> recommended.getAdapter().getItemCount() == 5);
        // Positions 0, 1 and 3 open the video, product video and product screens, each given the
        // resource's id.
        assertEquals("r-vid-01", open(0, VideoActivity.class).getStringExtra("RESOURCE_PARAM"));
        assertEquals("r-pv-01", open(1, ProductVideoActivity.class).getStringExtra("RESOURCE_PARAM"));
        Intent product = open(3, ProductActivity.class);
        assertEquals("r-img-01", product.getStringExtra("RESOURCE_PARAM"));
        // The image resource also carries its full file URL on the fixture server.
        assertEquals(server.baseUrl() + "/files/img/product.png", product.getStringExtra("RESOURCE_CONTENT"));

        // a web resource (19: a product page) opens after the session is kept alive, here renewed
        server.expireSessions();
        Intent web = open(2, RealProductActivity.class);
        assertTrue(web.getStringExtra("RESOURCE_PARAM").contains("/files/web/product_en.html"));
        // The cookie handed to the web screen is sent to the login check endpoint. An answer
        // naming the signed-in account shows the cookie carries a live session.
        HttpURLConnection check = (HttpURLConnection) new URL(server.baseUrl()
                + "/internet-logincheck/api/v1/login-check/user-info").openConnection();
        check.setRequestProperty("cookie", web.getStringExtra("PARTNER360_COOKIE"));
        try (InputStream in = check.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"userAccount\":\"alice\""));
        }
    }
}
