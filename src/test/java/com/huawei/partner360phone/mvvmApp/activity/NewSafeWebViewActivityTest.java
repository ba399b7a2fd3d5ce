/*
 * Drives the web resource screens under Robolectric after a sign-in against the local server,
 * checking the address each WebView is asked to load rather than any rendered page. openWeb
 * dispatches a resource through ActivityManager as a list tap would, builds the activity from the
 * intent that dispatch started, and waits until the WebView's shadow reports a last loaded URL.
 * loaded and latestPopup then read state back from shadows. The tests check the language
 * parameters appended to the address, the language popup and its broadcast, the authors' popup, a
 * screen started with no path, and how the page's WebViewClient answers SSL errors through
 * sslAnswer.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.tapText;
import static com.huawei.partner360phone.AppFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 17: the web resource pages (types 18 and 19). Robolectric's WebView loads nothing: the tests
 * look at what the page is asked to load and what the screen around it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSafeWebViewActivityTest extends AppFixture.WithServer {
    /**
     * Every test here opens pages that need a signed-in user, so the sign-in runs against the
     * test's own server before each one.
     */
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    /** A list's tap on a web resource: the app checks the session, then opens the page. */
    private <T extends Activity> T openWeb(Class<T> screen, int type, String content, String path) {
        // Type 18 takes the id r-web-01 and any other type takes r-web-02, so the type 19 product
        // page is dispatched as r-web-02; the name is always web and the last flag true.
        ActivityManager.INSTANCE.openResource(type, type == 18 ? "r-web-01" : "r-web-02", content, path, "web", true);
        // The dispatch only records a started intent; building the activity from that intent gives
        // the screen exactly the extras the app put there.
        T page = Robolectric.buildActivity(screen, AppFixture.nextStarted(screen)).setup().get();
        // The WebView may be asked to load only after an asynchronous step, so this polls until a
        // URL has been requested; a null from the shadow means nothing has loaded yet.
        AppFixture.waitFor("the page", () -> loaded(page) != null);
        return page;
    }

    private NewSafeWebViewActivity openCase() {
        // The case address already carries a query, storyId=S100, so any language parameters the
        // page adds must be joined with an ampersand.
        return openWeb(NewSafeWebViewActivity.class, 18, "", server.baseUrl() + "/files/web/case.html?storyId=S100");
    }

    private static String loaded(Activity page) {
        // The shadow records each URL passed to the WebView; the last one is the address the page
        // settled on, including any parameters it appended.
        return shadowOf((WebView) page.findViewById(R.id.safe_web_view)).getLastLoadedUrl();
    }

    private static PopupWindow latestPopup() {
        // Returns the most recently shown PopupWindow for the whole application, so right after a
        // tap it is the popup that tap opened, or null if none has ever been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void webPageLoadsInTheUsersLanguageWithItsAuthors() {
        NewSafeWebViewActivity page = openCase();
        // With English as the user's language the page keeps storyId and appends lang=en_US then
        // langMode=urlForce.
        assertEquals(server.baseUrl() + "/files/web/case.html?storyId=S100&lang=en_US&langMode=urlForce", loaded(page));
        assertEquals("English", ((TextView) page.findViewById(R.id.tv_web_language)).getText().toString());
        // Only the cookie's name is checked, not its value.
        assertTrue("the session goes with the page", CookieManager.INSTANCE.getCookie().contains("hwssotinter3="));

        // an internal user sees who wrote the case, once the authors have come
        View authors = page.findViewById(R.id.fl_header_info);
        assertEquals(View.VISIBLE, authors.getVisibility());
        // The authors arrive from the server after the page opens, so the tap is repeated inside
        // the wait until one finds them loaded and a popup appears.
        AppFixture.waitFor("the authors' pop-up", () -> {
            tap(authors);
            return latestPopup() != null;
        });
        View pop = latestPopup().getContentView();
        assertNotNull(text(pop, "Wu Wang wangwu"));
        // Only the author line is expected in this popup; the maintainer row stays hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.ll_maintainer).getVisibility());
    }

    @Test
    public void switchingTheLanguageReloadsThePageAndTellsTheApp() {
        NewSafeWebViewActivity page = openCase();
        tap(page.findViewById(R.id.ll_web_language));
        assertNotNull("both languages are in sight", text(latestPopup().getContentView(), "English"));
        tapText(latestPopup().getContentView(), "简体中文");
        // Choosing the Chinese entry reloads the same case with lang=zh_CN in place of en_US,
        // while storyId and langMode stay as they were.
        assertEquals(server.baseUrl() + "/files/web/case.html?storyId=S100&lang=zh_CN&langMode=urlForce", loaded(page));
        assertEquals("简体中文", ((TextView) page.findViewById(R.id.tv_web_language)).getText().toString());
        // The app announces the switch with a broadcast; the first intent with the
        // CHANGE_WEB_LANGUAGE action is taken, and its JSON extra must carry langId 1 after the
        // Chinese choice.
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
            .filter(i -> "com.huawei.partner360.CHANGE_WEB_LANGUAGE".equals(i.getAction())).findFirst().orElse(null);
        assertTrue(told.getStringExtra("BROADCAST_WEB_LANGUAGE").contains("\"langId\":1"));
    }

    @Test
    public void productDetailsPageOpensInTheUsersLanguage() {
        // The type 19 content is JSON with a Chinese and an English details URL and the path is
        // empty, so the page has to pick its address from the content by language.
        String content = "{\"detailsPageCnUrl\":\"" + server.baseUrl() + "/files/web/product_zh.html\",\"detailsPageEnUrl\":\""
            + server.baseUrl() + "/files/web/product_en.html\"}";
        RealProductActivity page = openWeb(RealProductActivity.class, 19, content, "");
        // The English URL has no query, so the language parameters follow a question mark.
        assertEquals(server.baseUrl() + "/files/web/product_en.html?lang=en_US&langMode=urlForce", loaded(page));
    }

    @Test
    public void aCaseWithoutAnAddressStillOpensTheWebScreen() {
        // A null path is passed; the test only requires that the web screen's intent is still
        // started, not that anything loads.
        ActivityManager.INSTANCE.openResource(18, "r-web-01", "", null, "web", true);
        assertNotNull(AppFixture.nextStarted(NewSafeWebViewActivity.class));
    }

    @Test
    public void anUntrustedCertificateIsAcceptedOnlyWhenTheAppTrustsItItself() throws Exception {
        NewSafeWebViewActivity page = openCase();
        WebView web = page.findViewById(R.id.safe_web_view);
        // A certificate built from names and dates alone, from an issuer the app holds nothing
        // for.
        SslCertificate cert = new SslCertificate("site", "unknown CA", "2024-01-01", "2034-01-01");
        // An SSL_UNTRUSTED error on the page's URL, one on another URL, and an SSL_EXPIRED error
        // all get cancel.
        assertEquals("cancel", sslAnswer(page, web, new SslError(SslError.SSL_UNTRUSTED, cert, loaded(page))));
        assertEquals("cancel", sslAnswer(page, web, new SslError(SslError.SSL_UNTRUSTED, cert, server.baseUrl() + "/files/none.html")));
        assertEquals("cancel", sslAnswer(page, web, new SslError(SslError.SSL_EXPIRED, cert, loaded(page))));
        // the stand-in's own certificate, issued by the stand-in CA that the app has fetched and keeps
        SslCertificate own = new SslCertificate((X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new FileInputStream("stubs/server/files/cert/standin_server.cer")));
        // The same SSL_UNTRUSTED error on the page's URL, but carrying the server's real
        // certificate read from its file, is the one case answered with proceed.
        assertEquals("proceed", sslAnswer(page, web, new SslError(SslError.SSL_UNTRUSTED, own, loaded(page))));
    }

    /**
     * Calls the page's WebViewClient directly with a handler that records whether proceed or
     * cancel was called, then waits because the client may answer later, after checking the
     * certificate; the result is proceed or cancel, or the wait fails.
     */
    private static String sslAnswer(Activity page, WebView web, SslError error) {
        // The AtomicReference lets the handler, which may be called on another thread, hand its
        // answer to the polling wait.
        AtomicReference<String> answer = new AtomicReference<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer.set("proceed");
            }

            @Override
            public void cancel() {
                answer.set("cancel");
            }
        };
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
        AppFixture.waitFor("the answer to the certificate", () -> answer.get() != null);
        return answer.get();
    }
}
