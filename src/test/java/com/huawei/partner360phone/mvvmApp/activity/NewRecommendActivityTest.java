/*
 * Opens the recommend screen from the mine tab, checks its title and tips, and taps share twice.
 * The second tap opens the share dialog, and choosing moments sends a request that is then checked
 * for scene, page address, title and thumbnail.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.WXShareManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 28: recommending the app shares its download page to a WeChat chat or moments, or says there
 * is nothing to share with. WeChat is not installed here: after the "not installed" answer of the
 * real SDK, the SDK handle the app registered is swapped for one that finds WeChat and keeps what
 * the app asks it to send.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRecommendActivityTest extends AppFixture.WithServer {
    @After
    public void unregisterWeChat() {
        // WXShareManager is a singleton that outlives each test, so its registration is undone
        // afterwards.
        WXShareManager.Companion.getInstance().unregisterApp();
    }

    @Test
    public void shareTheAppToWeChat() throws Exception {
        NewRecommendActivity recommend = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.iv_mine_recommend, NewRecommendActivity.class);
        assertEquals(recommend.getString(R.string.app_recommend), ((TextView) recommend.findViewById(R.id.header_title)).getText().toString());
        assertEquals(recommend.getString(R.string.app_recommend_tips), ((TextView) recommend.findViewById(R.id.tips_text)).getText().toString());
        AppFixture.tap(recommend.findViewById(R.id.fl_right_image));
        // The first tap only shows the toast, since the real SDK finds no app to share with.
        assertEquals(recommend.getString(R.string.no_share_app), AppFixture.toastText());

        List<Object> sent = new ArrayList<>();
        // Reflection reaches the private field; the name must match the field declared in
        // WXShareManager.
        Field api = WXShareManager.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(WXShareManager.Companion.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    // isWXAppInstalled takes no arguments, so args is null and nothing is kept;
                    // sendReq's single argument, the request, is kept. Both answer true.
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                        case "sendReq":
                            if (args != null) {
                                sent.add(args[0]);
                            }
                            return true;
                        case "getWXAppSupportAPI":
                            // Integer.MAX_VALUE passes any supported-version comparison.
                            return Integer.MAX_VALUE;
                        default:
                            // Every other method answers false when it returns boolean, otherwise
                            // null.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        AppFixture.tap(recommend.findViewById(R.id.fl_right_image));
        Dialog share = ShadowDialog.getLatestDialog();
        AppFixture.tap(share.findViewById(R.id.circle_of_friends));
        // Choosing an entry closes the dialog.
        assertFalse(share.isShowing());
        // The first kept argument is the request sendReq received.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(recommend.getString(R.string.share_url), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(recommend.getString(R.string.partner_app_name), req.message.title);
        // A non-empty thumbnail shows the app image was encoded into the message.
        assertTrue(req.message.thumbData.length > 0);
    }
}
