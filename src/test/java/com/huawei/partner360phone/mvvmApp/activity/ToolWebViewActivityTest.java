/*
 * Signs in a user whose Program tab shows a store tools web page. It then calls the page's
 * Partner360JavaScript bridge directly, as the page's script would, and checks the activities,
 * files and reloads that follow. The first test walks one full path: find the tool page in the
 * Program list, open a route in ToolWebViewActivity, set its title, export a file, open a product
 * and close the screen. The other two tests check what the bridge refuses, and how the tool
 * screen's WebViewClient splits links between itself and the browser.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.fragment.NewProgramFragment;
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 11: the store tools page of a carrier store's Program tab and the tool screen it opens, driven
 * through the app's bridge Partner360JavaScript as the page's script calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolWebViewActivityTest extends AppFixture.WithServer {
    /**
     * Prefix of a base64 data URL for a spreadsheet. The export tests pass getBase64FromBlobData
     * this prefix followed by the encoded bytes.
     */
    private static final String XLSX = "data:application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;base64,";

    @Test
    public void toolPageOpensItsScreenWhichTitlesExportsAndCloses() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "erin", "erin123");
        AppFixture.tap(home.findViewById(R.id.rb_program));
        View program = AppFixture.fragment(home, NewProgramFragment.class).requireView();
        RecyclerView content = program.findViewById(R.id.rv_folder_and_resource);
        // The list is polled until it holds four items; the tool page is the row at adapter
        // position 2.
        AppFixture.waitFor("the tool page", () -> content.getAdapter().getItemCount() == 4);
        // Scrolling to position 2 and running a frame lays that row out, so
        // findViewHolderForAdapterPosition does not return null.
        content.scrollToPosition(2);
        AppFixture.frame();
        WebView page = AppFixture.find(content.findViewHolderForAdapterPosition(2).itemView, WebView.class);
        // The URL the page loaded is fetched over HTTP to check that the test server serves it
        // with status 200.
        assertEquals(200, ((HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection()).getResponseCode());
        // This bridge is the object the Program tab's page registered under the name
        // Partner360JavaScript, so calls on it act for that page.
        Partner360JavaScript pageBridge = (Partner360JavaScript) shadowOf(page).getJavascriptInterface("Partner360JavaScript");

        // the page's quotation button: its route opens in the tool screen (after the keep-alive check)
        String quote = shadowOf(page).getLastLoadedUrl().replace("#/xtob", "#/quote");
        pageBridge.jumpToToolWebViewActivity(quote);
        Intent opened = AppFixture.nextStarted(ToolWebViewActivity.class);
        assertEquals(quote, opened.getStringExtra("TOOL_WEBVIEW_URL"));
        // The started intent is built into a real activity, whose WebView must then load exactly
        // the URL passed in TOOL_WEBVIEW_URL.
        ToolWebViewActivity tool = Robolectric.buildActivity(ToolWebViewActivity.class, opened).setup().get();
        WebView toolPage = AppFixture.find(tool.findViewById(R.id.tool_web_view_container), WebView.class);
        assertEquals(quote, shadowOf(toolPage).getLastLoadedUrl());
        Partner360JavaScript bridge = (Partner360JavaScript) shadowOf(toolPage).getJavascriptInterface("Partner360JavaScript");

        bridge.setWebViewTitle("Quotation");
        // A frame lets the title set through the bridge reach the header view before the header is
        // searched.
        AppFixture.frame();
        assertNotNull(AppFixture.text(tool.findViewById(R.id.header_view_tool), "Quotation"));

        // the export is saved and handed to a viewer through the app's file provider
        bridge.getBase64FromBlobData(XLSX + Base64.encodeToString("store,30".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "quotation.xlsx");
        // The export lands in the WebFiles folder of the external cache dir, under the name given
        // to the bridge, and holds the decoded bytes.
        File saved = new File(tool.getExternalCacheDir(), "WebFiles/quotation.xlsx");
        assertEquals("store,30", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent's URI authority must be the pro_scheme_name string followed by
        // .provider.
        assertEquals(tool.getString(R.string.pro_scheme_name) + ".provider", view.getData().getAuthority());

        bridge.jumpToProductActivity("r-img-01");
        // The resource id passed to jumpToProductActivity must arrive as the RESOURCE_PARAM extra
        // of ProductActivity.
        assertEquals("r-img-01", AppFixture.nextStarted(ProductActivity.class).getStringExtra("RESOURCE_PARAM"));

        // closing the tool screen reloads the page in the Program tab
        int reloads = shadowOf(page).getReloadInvocations();
        bridge.closeToolWebViewActivity();
        AppFixture.frame();
        assertTrue(tool.isFinishing());
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());
    }

    /**
     * A bridge built on the home activity starts nothing for a URL on the test server's files
     * path. An export name that climbs out of its folder is rejected with the export_failed toast.
     */
    @Test
    public void onlyTheToolSiteOpensAndExportsStayInTheirFolder() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "erin", "erin123");
        Partner360JavaScript bridge = new Partner360JavaScript(home);
        bridge.jumpToToolWebViewActivity(server.baseUrl() + "/files/web/case.html");
        assertFalse(home.isFinishing());
        // getNextStartedActivity returns null when no activity has been started since the last one
        // was taken.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        bridge.getBase64FromBlobData(XLSX + "AAAA", "../outside.xlsx");
        assertEquals(home.getString(R.string.export_failed), AppFixture.toastText());
        // The file is looked for at the cache dir root, which is where ../ from WebFiles would
        // lead.
        assertFalse(new File(home.getExternalCacheDir(), "outside.xlsx").exists());
    }

    /**
     * Starts the tool screen straight from the tool_web_url string, without signing in. A link
     * under that URL loads in the WebView, while a link to another host is not loaded and is
     * passed on in an ACTION_VIEW intent.
     */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        String toolUrl = RuntimeEnvironment.getApplication().getString(R.string.tool_web_url);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ToolWebViewActivity.class).putExtra("TOOL_WEBVIEW_URL", toolUrl);
        ToolWebViewActivity tool = Robolectric.buildActivity(ToolWebViewActivity.class, start).setup().get();
        WebView toolPage = AppFixture.find(tool.findViewById(R.id.tool_web_view_container), WebView.class);
        // shouldOverrideUrlLoading is called on the client directly, in place of a link tap inside
        // the page.
        shadowOf(toolPage).getWebViewClient().shouldOverrideUrlLoading(toolPage, toolUrl + "#/quote");
        assertEquals(toolUrl + "#/quote", shadowOf(toolPage).getLastLoadedUrl());

        shadowOf(toolPage).getWebViewClient().shouldOverrideUrlLoading(toolPage, "https://example.org/news");
        // The last loaded URL is unchanged, so the other site's link was not loaded in the
        // WebView.
        assertEquals(toolUrl + "#/quote", shadowOf(toolPage).getLastLoadedUrl());
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
    }
}
