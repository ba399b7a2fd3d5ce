/*
 * Drives SearchActivity end to end against the test server after signing in. Each test opens
 * search from a home tab's search bar, takes the started intent with AppFixture.nextStarted and
 * builds the activity from that intent with Robolectric. It then types a keyword and taps the
 * search button. Result counts are checked against the search_count string formatted with the
 * expected number. Pages for each category are found with the page helper, which reads the
 * category argument of each NewSearchResultsFragment. The tests expect the server to answer
 * "product" with four results in all, two of them under category 10003.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment;
import com.huawei.partner360phone.mvvmApp.fragment.NewIndustryFragment;
import com.huawei.partner360phone.mvvmApp.fragment.NewSearchResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12: search from the front page, results split by category, the keyword kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppFixture.WithServer {
    /**
     * Scans every fragment held by the activity's fragment manager and returns the view of the
     * results fragment whose FRAGMENT_SEARCH_CATEGORY_ID argument matches. Because the &&
     * short-circuits, requireArguments is only called on NewSearchResultsFragment instances. If no
     * fragment matches, the test fails with an AssertionError instead of getting null.
     */
    private static View page(SearchActivity search, int category) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewSearchResultsFragment && f.requireArguments().getInt("FRAGMENT_SEARCH_CATEGORY_ID") == category) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page of category " + category);
    }

    /**
     * Searching from the front page counts four results and the Products tab narrows that to two.
     * The keyword saved by this search becomes the only history entry of a second SearchActivity
     * built from the same intent, and tapping that entry repeats the search.
     */
    @Test
    public void searchSplitsResultsByCategoryAndKeepsTheKeyword() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.tap(AppFixture.fragment(home, NewFrontFragment.class).requireView().findViewById(R.id.search_layout));
        Intent opened = AppFixture.nextStarted(SearchActivity.class);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the keyword is typed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.search_content)).setText("product");
        AppFixture.tap(search.findViewById(R.id.bt_search));
        TextView count = search.findViewById(R.id.tv_search_count);
        // The search answers asynchronously, so the count view is polled until it holds the
        // search_count text formatted with 4. contentEquals compares directly against the
        // CharSequence the TextView holds.
        AppFixture.waitFor("4 results", () -> search.getString(R.string.search_count, 4).contentEquals(count.getText()));

        // the Products tab: its two results, one of them opened
        RecyclerView categories = search.findViewById(R.id.rv_search_category);
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out. After
        // this tap the count reads 2 at once, with no polling.
        AppFixture.tap(categories.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(search.getString(R.string.search_count, 2), count.getText().toString());
        View products = page(search, 10003);
        assertEquals(2, ((RecyclerView) products.findViewById(R.id.rv_search_results)).getAdapter().getItemCount());
        // The tap on the video result is confirmed only by the ProductVideoActivity start checked
        // next.
        AppFixture.tapText(products, "Smart Device Product Video");
        AppFixture.nextStarted(ProductVideoActivity.class);

        // searching again offers the keyword, which searches when tapped
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        AppFixture.waitFor("the history", () -> history.getAdapter().getItemCount() == 1);
        // One frame is run after the adapter reports its single item, so the keyword's row is laid
        // out before tapText looks for it.
        AppFixture.frame();
        AppFixture.tapText(history, "product");
        TextView againCount = again.findViewById(R.id.tv_search_count);
        // The second activity's own count view is polled. The expected text is formatted through
        // the first activity, which reads the same string resource.
        AppFixture.waitFor("the results again", () -> search.getString(R.string.search_count, 4).contentEquals(againCount.getText()));
    }

    /**
     * Opening search from the Industry tab hides the all-results layout and limits the same
     * keyword to two results. One of them, Smart Production Line, sits on the page of category
     * 10001.
     */
    @Test
    public void searchFromATabStaysInItsCategory() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.tap(home.findViewById(R.id.rb_industry));
        AppFixture.tap(AppFixture.fragment(home, NewIndustryFragment.class).requireView().findViewById(R.id.search_layout));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppFixture.nextStarted(SearchActivity.class)).setup().get();
        // The all-results layout is already GONE before any search is run, when the screen is
        // opened from the Industry tab.
        assertEquals(View.GONE, search.findViewById(R.id.all_search_results_layout).getVisibility());
        ((EditText) search.findViewById(R.id.search_content)).setText("product");
        AppFixture.tap(search.findViewById(R.id.bt_search));
        TextView count = search.findViewById(R.id.tv_search_count);
        AppFixture.waitFor("2 results", () -> search.getString(R.string.search_count, 2).contentEquals(count.getText()));
        // isShown needs the view and all its ancestors to be visible, so a correct count inside a
        // hidden container would still fail here.
        assertTrue(count.isShown());
        assertNotNull(AppFixture.text(page(search, 10001), "Smart Production Line"));
    }

    /**
     * A single SearchActivity instance receives the Industry tab's intent while it still shows all
     * four results. Jumping its pager to item 3 afterwards must not make the activity finish.
     */
    @Test
    public void aTabsSearchOverAllResultsSurvivesASwipe() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.tap(AppFixture.fragment(home, NewFrontFragment.class).requireView().findViewById(R.id.search_layout));
        // The controller is kept so that newIntent can later deliver a second intent to this same
        // activity instead of building a new one.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, AppFixture.nextStarted(SearchActivity.class)).setup();
        SearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.search_content)).setText("product");
        AppFixture.tap(search.findViewById(R.id.bt_search));
        TextView count = search.findViewById(R.id.tv_search_count);
        AppFixture.waitFor("4 results", () -> search.getString(R.string.search_count, 4).contentEquals(count.getText()));

        // the Industry tab's search bar brings the open screen back for Industry; its last pages are swiped to
        AppFixture.tap(home.findViewById(R.id.rb_industry));
        AppFixture.tap(AppFixture.fragment(home, NewIndustryFragment.class).requireView().findViewById(R.id.search_layout));
        // newIntent hands the Industry tab's intent to the already running activity through its
        // onNewIntent path.
        controller.newIntent(AppFixture.nextStarted(SearchActivity.class));
        ((ViewPager2) search.findViewById(R.id.vp_search_results)).setCurrentItem(3, false);
        assertFalse(search.isFinishing());
    }
}
