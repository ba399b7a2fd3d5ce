/*
 * Robolectric tests, run against the fixture's local server (the inherited `server` field), of the
 * home screen's category tabs and of the list adapter behind them. `tab` taps a tab's radio button
 * and polls until the app strip and the content list reach the expected counts. `serverCategories`
 * waits for the view model's coroutines to finish. Then, by reading a private flag, it decides
 * whether to force one more load so the child menu holds the server's categories. The two adapter
 * tests build pages directly and check where a later page is inserted. The last test checks the
 * shared repository after the user changes.
 */
package com.huawei.partner360phone.mvvmApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360library.mvvmbean.NewAppListInfo;
import com.huawei.partner360library.mvvmbean.NewFolderListInfo;
import com.huawei.partner360library.mvvmbean.NewResourceListInfo;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity;
import com.huawei.partner360phone.mvvmApp.activity.ProductActivity;
import com.huawei.partner360phone.mvvmApp.adapter.AppContentAdapter;
import com.huawei.partner360phone.mvvmApp.activity.SetUpActivity;
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.ProgramRepository;
import com.huawei.partner360phone.mvvmApp.viewModel.BaseCategoryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
/** Job 10: the Industry, Program and Products tabs of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NewBaseCategoryFragmentTest extends AppFixture.WithServer {
    /** Taps the tab and waits for its apps and content rows (the content ends with a "no more" row). */
    static View tab(NewHomeActivity home, int tab, Class<? extends NewBaseCategoryFragment> type, int apps, int rows) {
        // The tap switches the home screen to that tab, which creates the fragment; the lookup and
        // `requireView` below depend on this happening first.
        AppFixture.tap(home.findViewById(tab));
        View page = AppFixture.fragment(home, type).requireView();
        // Both counts must hold in the same poll. The rows count includes the trailing "no more"
        // row, so three rows are two content items plus that row.
        AppFixture.waitFor(apps + " apps, " + rows + " rows", () -> count(page, R.id.rv_app_tab) == apps
                && count(page, R.id.rv_folder_and_resource) == rows);
        // One more frame lays out the bound rows, so callers can then find text or view holders in
        // them.
        AppFixture.frame();
        return page;
    }

    /**
     * Waits until the tab has read its stored categories (on Dispatchers.IO) and applied what it found. A stored
     * read made with the child-category request puts the stored top-level categories in the child menu and can
     * come after the server's answer; a tab that has read its store asks the server alone when it loads again, so
     * then it does, and the server's child categories and their apps come back.
     */
    static void serverCategories(NewBaseCategoryFragment page) throws ReflectiveOperationException {
        // A provider on the same fragment returns the view model instance the fragment already
        // holds, so the waits below watch the tab's own data.
        BaseCategoryViewModel model = new ViewModelProvider(page).get(BaseCategoryViewModel.class);
        // The scope's Job is the parent of every coroutine launched in `viewModelScope`, including
        // the stored-category read on the IO dispatcher.
        Job work = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
        // Polls until no child job is active, meaning the stored read and any load started with it
        // have finished.
        AppFixture.waitFor("the stored categories read", () -> !SequencesKt.any(work.getChildren(), Job::isActive));
        // Reflection on the private flag; a rename makes `getDeclaredField` throw, which the
        // method passes on.
        Field storeUnread = BaseCategoryViewModel.class.getDeclaredField("isFirstLoadDB");
        storeUnread.setAccessible(true);
        // False means the store has already been read, so the next load asks the server alone and
        // is forced here.
        if (!storeUnread.getBoolean(model)) {
            // Kept by reference: the wait ends when the LiveData holds any other object, even one
            // with equal content.
            Object children = model.getChildCategoryLiveData().getValue();
            page.loadData(false);
            AppFixture.waitFor("the server's child categories", () -> model.getChildCategoryLiveData().getValue() != children);
            // Taken after the children arrived, so the wait below needs the apps posted for those
            // children.
            Object apps = model.getAppTabDetailLivaData().getValue();
            AppFixture.waitFor("their apps", () -> model.getAppTabDetailLivaData().getValue() != apps);
        }
    }

    /**
     * Expects the list to have its adapter set already, unlike the null-tolerant count in the
     * front page tests.
     */
    static int count(View page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void industryAppsNarrowByChildCategoryAndOpenResources() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        View industry = tab(home, R.id.rb_industry, NewIndustryFragment.class, 2, 3);
        assertNotNull(AppFixture.text(industry, "Finance Solutions"));
        // Without this, the child menu opened below could hold the stored top-level categories
        // instead of the server's children.
        serverCategories(AppFixture.fragment(home, NewIndustryFragment.class));

        AppFixture.tap(industry.findViewById(R.id.cl_child_category));
        // The child-category bar opens a PopupWindow, which the application's shadow reports as
        // the latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView children = menu.getContentView().findViewById(R.id.rv_child_menu);
        // The popup's list must be laid out before its item count is checked and a view holder is
        // looked up at a position.
        AppFixture.frame();
        assertEquals(3, children.getAdapter().getItemCount());
        // The third child is picked; the waits below expect it to narrow the strip to one app and
        // rename the bar.
        AppFixture.tap(children.findViewHolderForAdapterPosition(2).itemView);
        AppFixture.waitFor("the child category's app", () -> count(industry, R.id.rv_app_tab) == 1);
        AppFixture.frame();
        assertEquals("Manufacturing", ((TextView) industry.findViewById(R.id.tv_child_category)).getText().toString());
        assertNotNull(AppFixture.text(industry, "Smart Manufacturing"));

        CitRefreshLayout refresh = industry.findViewById(R.id.refresh_view);
        refresh.autoRefresh();
        TextView tip = refresh.findViewById(R.id.tipTextView);
        // Each poll renders a frame so the refresh header can advance. The wait ends only when the
        // header shows the success text and refreshing has stopped.
        AppFixture.waitFor("a refresh", () -> {
            AppFixture.frame();
            return home.getString(R.string.refresh_success).contentEquals(tip.getText()) && !refresh.isRefreshing();
        });
        // The chosen child category's app is still shown after the refresh.
        assertNotNull(AppFixture.text(industry, "Smart Manufacturing"));
    }

    @Test
    public void programTabShowsFoldersOfSubFolders() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        // One app and three rows, the last being the "no more" row.
        View program = tab(home, R.id.rb_program, NewProgramFragment.class, 1, 3);
        assertNotNull(AppFixture.text(program, "Program"));
        // The first folder's sub-folder list holds two entries.
        assertEquals(2, count(program, R.id.rv_child_folder));
        AppFixture.tapText(program, "Partner Enablement Brochure");
        AppFixture.nextStarted(ProductActivity.class);
    }

    @Test
    public void carrierStoreGetsTheToolPageInTheProgramTab() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "erin", "erin123");
        // This account gets one more app and one more row than the first account's program tab;
        // the counts include the tool page.
        View program = tab(home, R.id.rb_program, NewProgramFragment.class, 2, 4);
        assertNotNull(AppFixture.text(program, home.getString(R.string.XtoB_WebView_Title)));
        RecyclerView content = program.findViewById(R.id.rv_folder_and_resource);
        // Scrolling first binds the item at position 2, so `findViewHolderForAdapterPosition`
        // returns it instead of null.
        content.scrollToPosition(2);
        AppFixture.frame();
        WebView tool = AppFixture.find(content.findViewHolderForAdapterPosition(2).itemView, WebView.class);
        // The first argument is the failure message, so a mismatch shows the loaded URL.
        // `startsWith` allows further parameters after the hash route; the store name must appear
        // URL-encoded by `Uri.encode`.
        assertTrue(shadowOf(tool).getLastLoadedUrl(), shadowOf(tool).getLastLoadedUrl().startsWith(home.getString(R.string.tool_web_url)
                + "#/xtob?&storeName=" + Uri.encode("示例电信商店") + "&operatorId=15&channelStoreId=30"));
    }

    /** One page of one app whose one folder holds a sub-folder with a resource. */
    private static List<NewAppListInfo> page(String appId) {
        // A sub-folder holding one empty resource; the other constructor arguments are left null
        // or zero.
        NewFolderListInfo child = new NewFolderListInfo(null, null, null, Collections.singletonList(new NewResourceListInfo()), null, null, 0, null);
        NewFolderListInfo folder = new NewFolderListInfo();
        folder.setChildFolderAndResourceVo(Collections.singletonList(child));
        // Wrapped in an ArrayList, so any add the adapter makes to the list it is given does not
        // hit an immutable list.
        return new ArrayList<>(Collections.singletonList(new NewAppListInfo(appId, Collections.singletonList(folder), 0)));
    }

    @Test
    public void aNextPageOfAppsGoesBeforeTheToolPage() {
        AppContentAdapter adapter = new AppContentAdapter(RuntimeEnvironment.getApplication());
        // The first page; the expected order below shows the adapter keeps a tool entry and a
        // trailing null entry after the apps.
        adapter.setData(page("a"), true, false);
        List<String> inserts = AppFixture.inserts(adapter);
        adapter.insertData(page("b"), true, false);
        List<String> order = new ArrayList<>();
        for (NewAppListInfo app : adapter.getData()) order.add(app.getAppId());
        // The later page lands after "a" but before the tool entry and the null entry, giving a,
        // b, tool, null.
        assertEquals(Arrays.asList("a", "b", "configuration_Tool", null), order);
        // Exactly one insert notification is recorded for the added page, not a full data reset.
        assertEquals(Collections.singletonList("1+1"), inserts);
    }

    @Test
    public void aNextPageOfFoldersGoesBeforeTheToolPage() {
        AppContentAdapter adapter = new AppContentAdapter(RuntimeEnvironment.getApplication());
        // With the last argument true, the same pages fill the folder list; the test reads them
        // back through `getFolderData`.
        adapter.setData(page("a"), true, true);
        List<String> inserts = AppFixture.inserts(adapter);
        adapter.insertData(page("b"), true, true);
        List<String> order = new ArrayList<>();
        for (NewFolderListInfo folder : adapter.getFolderData()) order.add(folder.getAppId());
        assertEquals(Arrays.asList("a", "b", "configuration_Tool", null), order);
        assertEquals(Collections.singletonList("1+1"), inserts);
    }

    @Test
    public void aLaterUserWritesTheTabsUnderTheirOwnKey() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        // The repository is a singleton fetched while the first account is signed in. The checks
        // below read the same instance after the second sign-in.
        BaseCategoryRepository repository = ProgramRepository.Companion.getInstance();
        // Signing out from the settings screen, which is reached through the Mine tab's set-up
        // icon.
        AppFixture.tap(AppFixture.openFromMine(home, R.id.iv_set_up, SetUpActivity.class).findViewById(R.id.tv_sign_out));
        AppFixture.nextStarted(LoginProcessActivity.class);
        AppFixture.signIn(server, "erin", "erin123");
        assertEquals("erin", repository.getUserAccount());
        // The tenant must match the stored user info of the account now signed in.
        assertEquals(PhxShareUtil.INSTANCE.getUserInfo().getDefaultTenantId(), repository.getDefaultTenantId());
    }
}
