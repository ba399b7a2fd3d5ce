/*
 * Signs in and adds three favourites by calling the verify service directly, then opens favourites
 * from the Mine page. The first list must hold two of them, in a set order. Both rows are chosen
 * and removed, and then both the list and the server's total must be zero. The second test drives
 * a CollectionAdapter on its own, with one id listed twice.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.CollectionDetail;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.adapter.CollectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 25: the favourites, split by category, and deleting some of them at once. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest extends AppFixture.WithServer {
    @Test
    public void favouritesByCategoryAndBatchDelete() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        // execute() runs each call synchronously, so all three favourites exist on the server
        // before the screen loads.
        for (String id : new String[] {"r-img-01", "r-vid-01", "r-web-01"}) {
            RestClientFactory.Companion.getInstance().getVerifyService().addFavorites(id).execute();
        }
        CollectionActivity favourites = AppFixture.openFromMine(home, R.id.icon_mine_collection, CollectionActivity.class);
        // Only two of the three favourites are expected in this first list; the third belongs to
        // another page.
        RecyclerView industry = firstList(favourites);
        AppFixture.waitFor("the industry favourites", () -> industry.getAdapter().getItemCount() == 2);
        AppFixture.frame();
        assertEquals("Smart Production Line", ((TextView) industry.getChildAt(0).findViewById(R.id.tv_collection_title)).getText().toString());

        // The header's right text is tapped before the rows, so the following row taps choose them
        // for removal rather than opening them.
        AppFixture.tap(favourites.findViewById(R.id.fl_right_text));
        AppFixture.tap(industry.getChildAt(0));
        AppFixture.tap(industry.getChildAt(1));
        AppFixture.tap(favourites.findViewById(R.id.ll_remove_collection));
        AppFixture.waitFor("the delete", () -> industry.getAdapter().getItemCount() == 0);
        // The server's total for the same query is read synchronously and must be zero, so the
        // delete reached the server and not only the adapter.
        assertEquals(0, RestClientFactory.Companion.getInstance().getVerifyService()
                .getCollectionInfo(1, 50, 10001).execute().getBody().getData().getTotal());
    }

    @Test
    public void aFavouriteListedTwiceIsRemovedWithoutTakingAnother() {
        Gson gson = new Gson();
        CollectionAdapter adapter = new CollectionAdapter(null);
        adapter.setData(Arrays.asList(gson.fromJson("{\"favoritesId\":\"a\"}", CollectionDetail.class),
            gson.fromJson("{\"favoritesId\":\"a\"}", CollectionDetail.class),
            gson.fromJson("{\"favoritesId\":\"b\"}", CollectionDetail.class)), true);
        // Both "a" entries go and "b" stays: three items become one, not two.
        adapter.removeCollection("a");
        assertEquals(1, adapter.getItemCount());
        assertEquals("b", adapter.getMData().get(0).getFavoritesId());
    }

    /**
     * Waits until the activity's pages have inflated rv_collection. findViewById then returns the
     * first such view in the hierarchy.
     */
    private static RecyclerView firstList(CollectionActivity activity) {
        AppFixture.waitFor("the pages", () -> activity.findViewById(R.id.rv_collection) != null);
        return activity.findViewById(R.id.rv_collection);
    }
}
