/*
 * Signs in and waits for two featured lists in the front page's banner, then taps "More". The
 * started intent is passed through a Parcel before it builds the featured screen. The current
 * ViewPager2 page must be the hot-list fragment, type 1. That page's model fills the list from
 * cached lists and from the server in whatever order they finish. The test waits for the cache
 * coroutines to end and reloads if a cached list came last, then checks six items with the hot
 * list first. The second test builds the screen from a hand-made map and checks that an empty list
 * gets no tab.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListAdapter;
import com.huawei.partner360phone.mvvmApp.fragment.AllFeaturedListFragment;
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment;
import com.huawei.partner360phone.mvvmApp.viewModel.FeaturedListViewModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: "More" on the front page's featured lists opens the whole list shown there. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedListActivityTest extends AppFixture.WithServer {
    @Test
    public void moreShowsTheWholeHotList() throws Exception {
        View front = AppFixture.fragment(AppFixture.signIn(server, "alice", "alice123"), NewFrontFragment.class).requireView();
        // getRealCount counts the featured lists themselves, which must reach two before "More" is
        // tapped.
        AppFixture.waitFor("the featured lists", () -> ((Banner<?, ?>) front.findViewById(R.id.featured_list_banner)).getRealCount() == 2);
        AppFixture.tap(front.findViewById(R.id.more_featured));
        // the system hands the next screen a parcelled copy of the intent
        Parcel parcel = Parcel.obtain();
        AppFixture.nextStarted(FeaturedListActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FeaturedListActivity featured = Robolectric.buildActivity(FeaturedListActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();

        // the hot list, shown first on the front page, is the page shown
        int page = ((ViewPager2) featured.findViewById(R.id.vp_all_featured_list)).getCurrentItem();
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id. With
        // ids equal to positions, this finds the current page.
        AllFeaturedListFragment hot = (AllFeaturedListFragment) featured.getSupportFragmentManager().findFragmentByTag("f" + page);
        assertEquals(1, hot.requireArguments().getInt("FEATURED_LIST_TYPE"));
        RecyclerView list = hot.requireView().findViewById(R.id.rv_all_featured_list);
        // the page's model shows the cached lists, the new one too, and the server's hot list, in the order they come
        FeaturedListViewModel model = new ViewModelProvider(hot).get(FeaturedListViewModel.class);
        // The view model scope's Job is the parent of every coroutine launched in it. Once none of
        // its children is active, the cache reads are done.
        Job cacheReads = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
        AppFixture.waitFor("the cached lists", () -> SequencesKt.none(cacheReads.getChildren(), Job::isActive));
        List<FeaturedListDetailInfo> shown = ((FeaturedListAdapter) list.getAdapter()).getMData();
        // An empty list, or a first item whose hot-list type is not "1", means a cached list
        // overwrote the server's answer.
        if (shown.isEmpty() || !"1".equals(shown.get(0).getHotListType())) {
            model.getFeaturedListInfo(1); // a cached list came after the server's: load the page's list again
        }
        // Both conditions are waited for together, because after a reload the count and the order
        // can settle at different moments.
        AppFixture.waitFor("the whole hot list", () -> list.getAdapter().getItemCount() == 6
                && "1".equals(((FeaturedListAdapter) list.getAdapter()).getMData().get(0).getHotListType()));
        AppFixture.frame();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Smart Production Line", ((TextView) first.findViewById(R.id.tv_featured_name)).getText().toString());
        AppFixture.tap(first);
        AppFixture.nextStarted(VideoActivity.class);
    }

    @Test
    public void anEmptyListGetsNoTab() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        // The map is keyed by list type. Type 0 is empty and type 1 holds one resource id;
        // CLICK_FEATURED_TYPE 1 selects the latter.
        HashMap<Integer, List<String>> lists = new HashMap<>();
        lists.put(0, new ArrayList<>());
        lists.put(1, new ArrayList<>(List.of("r-vid-01")));
        FeaturedListActivity featured = Robolectric.buildActivity(FeaturedListActivity.class, new Intent(home, FeaturedListActivity.class)
                .putExtra("FEATURED_LIST_MAP", lists).putExtra("CLICK_FEATURED_TYPE", 1)).setup().get();
        RecyclerView tabs = featured.findViewById(R.id.rv_featured_list_type);
        // Two entries go in but only one tab comes out, because type 0's empty list is left out.
        assertEquals(1, tabs.getAdapter().getItemCount());
        AppFixture.frame();
        assertNotNull(AppFixture.text(tabs, featured.getString(R.string.hot_list_type)));
    }
}
