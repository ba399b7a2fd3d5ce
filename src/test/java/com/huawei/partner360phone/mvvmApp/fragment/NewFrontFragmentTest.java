/*
 * Robolectric tests of the home screen's front tab for signed-in accounts. Each test signs in
 * through the fixture server and reads the front fragment's view through `front`. It polls list
 * sizes through `count`, which reports 0 while a list has no adapter. Two tests stop the server
 * and rebuild the home screen from the same intent, so only stored data can fill the page. The
 * last two tests check the gates for an account without a store and one outside the white list: a
 * disabled tab, a hidden content area and a notice or an apply button.
 */
package com.huawei.partner360phone.mvvmApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.CategoryActivity;
import com.huawei.partner360phone.mvvmApp.activity.ApplyPermissionsActivity;
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.view.PrivacyDialog;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The front page (home tab 0) of a signed-in user, and its gates. */
@RunWith(RobolectricTestRunner.class)
public class NewFrontFragmentTest extends AppFixture.WithServer {
    static View front(NewHomeActivity home) {
        // `requireView` throws if the fragment's view does not exist yet.
        return AppFixture.fragment(home, NewFrontFragment.class).requireView();
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // Returning 0 for a missing adapter lets `waitFor` poll before the list has been set up.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void frontShowsBannersShortcutsFeaturedListsAndRecommendations() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        View front = front(home);
        // Each part loads on its own, so each gets its own wait: five recommendations, two
        // banners, two featured lists and four shortcuts.
        AppFixture.waitFor("recommendations", () -> count(front, R.id.recommend_rv) == 5);
        AppFixture.waitFor("banners", () -> ((Banner<?, ?>) front.findViewById(R.id.banner)).getRealCount() == 2);
        AppFixture.waitFor("featured lists", () -> ((Banner<?, ?>) front.findViewById(R.id.featured_list_banner)).getRealCount() == 2);
        AppFixture.waitFor("category shortcuts", () -> count(front, R.id.oa_rv) == 4);

        // pull to refresh reloads and closes the header
        CitRefreshLayout refresh = front.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        TextView tip = refresh.findViewById(R.id.tipTextView);
        // A frame per poll lets the refresh header finish. The wait needs both the success text
        // and the end of refreshing.
        AppFixture.waitFor("a refresh", () -> {
            AppFixture.frame();
            return home.getString(R.string.refresh_success).contentEquals(tip.getText()) && !refresh.isRefreshing();
        });

        // a shortcut of the first three opens its home tab, a later one the category screen
        RecyclerView shortcuts = front.findViewById(R.id.oa_rv);
        AppFixture.tap(shortcuts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_hdpiView));
        // The second shortcut moves the home pager to item 2 and checks the Program tab's radio
        // button.
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.fl_container)).getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.rb_program)).isChecked());
        // The fourth shortcut is past the first three, so it starts the category screen instead of
        // switching tabs.
        AppFixture.tap(shortcuts.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.category_hdpiView));
        Intent category = AppFixture.nextStarted(CategoryActivity.class);
        // The started intent only records the start; building the activity from it runs the screen
        // so its apps can load from the server.
        CategoryActivity services = Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
        AppFixture.waitFor("the category's apps", () -> AppFixture.text(services.getWindow().getDecorView(), "Partner Services") != null);
    }

    @Test
    public void shortcutsThatFitKeepTheirScrollThumbAtTheStart() throws Exception {
        View front = front(AppFixture.signIn(server, "alice", "alice123"));
        AppFixture.waitFor("category shortcuts", () -> count(front, R.id.oa_rv) == 4);
        ((RecyclerView) front.findViewById(R.id.oa_rv)).scrollBy(0, 0);
        AppFixture.frame();
        // With all four shortcuts fitting, the thumb's translation must be exactly 0; the delta is
        // 0.
        assertEquals(0f, front.findViewById(R.id.scroll_view).getTranslationX(), 0f);
    }

    @Test
    public void frontKeepsTheLastCatalogueWhenTheServerIsAway() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.waitFor("recommendations", () -> count(front(home), R.id.recommend_rv) == 5);
        AppFixture.waitFor("shortcuts", () -> count(front(home), R.id.oa_rv) == 4);
        // The sign-in intent is kept before the server stops, so the rebuilt home screen starts
        // the same way, only offline.
        Intent again = home.getIntent();
        server.stop();
        NewHomeActivity offline = Robolectric.buildActivity(NewHomeActivity.class, again).setup().get();
        View front = front(offline);
        // Five recommendations, four shortcuts and two banners come back without the server, so
        // they must come from what the first visit stored.
        AppFixture.waitFor("cached recommendations", () -> count(front, R.id.recommend_rv) == 5);
        AppFixture.waitFor("cached shortcuts", () -> count(front, R.id.oa_rv) == 4);
        assertEquals(2, ((Banner<?, ?>) front.findViewById(R.id.banner)).getRealCount());
    }

    @Test
    public void frontKeepsTheLastFeaturedListsWhenTheServerIsAway() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.waitFor("featured lists", () -> ((Banner<?, ?>) front(home).findViewById(R.id.featured_list_banner)).getRealCount() == 2);
        Intent again = home.getIntent();
        server.stop();
        // As above, but only the featured list banner is checked, through a separate wait.
        View front = front(Robolectric.buildActivity(NewHomeActivity.class, again).setup().get());
        AppFixture.waitFor("cached featured lists", () -> ((Banner<?, ?>) front.findViewById(R.id.featured_list_banner)).getRealCount() == 2);
    }

    @Test
    public void userWithoutStoreIsOfferedToApply() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "bob", "bob123");
        View front = front(home);
        // An account without a store gets a disabled Industry tab and a hidden content area.
        assertFalse(home.findViewById(R.id.rb_industry).isEnabled());
        assertEquals(View.GONE, front.findViewById(R.id.refresh_layout).getVisibility());
        AppFixture.tap(front.findViewById(R.id.btn_apply_permission));
        // The apply button is the way forward; it must start the permission application screen.
        assertNotNull(AppFixture.nextStarted(ApplyPermissionsActivity.class));
    }

    @Test
    public void userOutsideTheWhiteListSeesOnlyTheNotice() throws Exception {
        // dave never agreed to the privacy statement: he agrees on the sign-in screen first
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        // Drives the login page's bridge with the server's answer for this account, instead of
        // filling in the sign-in form.
        AppFixture.loginBridge(login).intoApp(AppFixture.loginPageAnswer(server, "dave", "dave123"));
        AppFixture.waitFor("the privacy dialog", () -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((CheckBox) privacy.findViewById(R.id.dialog_check_box)).setChecked(true);
        AppFixture.tap(privacy.findViewById(R.id.dialog_agree));
        // The home screen is built from the intent that the agree step started.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                AppFixture.nextStarted(NewHomeActivity.class)).setup().get();
        View front = front(home);
        // An account outside the white list gets a disabled Program tab, a hidden content area and
        // the white-list notice text.
        assertFalse(home.findViewById(R.id.rb_program).isEnabled());
        assertEquals(View.GONE, front.findViewById(R.id.refresh_layout).getVisibility());
        assertNotNull(AppFixture.text(front, home.getString(R.string.no_white_list)));
    }
}
