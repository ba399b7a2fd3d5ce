/*
 * Checks pull-to-refresh on the inflated fragment_base_list page and the views of the load-more
 * footer. The refresh test feeds synthetic touch sequences through drag and records each refresh
 * callback in a list. It then advances the main looper clock so that the spring-back and the
 * hiding of the tip can run. The load-more test binds one view holder twice with different status
 * codes and checks which of the loading and end views is visible each time.
 */
package com.huawei.cit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.cbg.phoenix.cit.widget.LoadMoreViewProvider;
import com.huawei.cit.widget.adapter.base.BaseViewHolder;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh: pulling the list down past the CITHeader starts a refresh, and finishing it
 * shows the result in the header before the layout springs back.
 */
@RunWith(RobolectricTestRunner.class)
public class CitRefreshLayoutTest {

    @Test
    public void pullDownRefreshesAndHeaderShowsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.fragment_base_list, null);
        activity.setContentView(page);
        // Idling the looper lets posted layout work run, so the layout has a width before drag
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        CitRefreshLayout layout = page.findViewById(R.id.refresh_layout);
        List<RefreshLayout> refreshed = new ArrayList<>();
        // Each refresh call appends the RefreshLayout it was handed, so the list size counts the
        // refreshes started.
        layout.setOnRefreshListener(refreshed::add);

        // A short pull springs back without refreshing.
        drag(layout, 20);
        // One simulated second gives the short pull time to settle, so a refresh, had one started,
        // would show up before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refreshed.isEmpty());

        // A 400 pixel drag, far past the 20 that sprang back, starts exactly one refresh and
        // leaves the layout refreshing.
        drag(layout, 400);
        assertEquals(1, refreshed.size());
        assertTrue(layout.isRefreshing());

        // false reports a failed refresh, which is why the tip shows the refresh_fail string.
        layout.finishRefresh(false);
        View tip = page.findViewById(R.id.tip);
        TextView tipText = page.findViewById(R.id.tipTextView);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.refresh_fail), tipText.getText().toString());

        // After another simulated second the layout has left the refreshing state, hidden the tip
        // and moved the list back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isRefreshing());
        assertEquals(View.INVISIBLE, tip.getVisibility());
        // The 0f delta requires the list to be exactly at rest, not merely close.
        assertEquals(0f, page.findViewById(R.id.recycler_view).getTranslationY(), 0f);
    }

    @Test
    public void loadMoreShowsTheLoadingViewWhileLoadingAndTheEndViewAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreViewProvider provider = new LoadMoreViewProvider();
        View item = LayoutInflater.from(activity).inflate(provider.getLayoutId(), null);
        BaseViewHolder holder = new BaseViewHolder(item);

        provider.setLoadMoreStatus(4); // loading
        // convert reads the status set just before it, and rebinding the same holder shows that
        // the view hidden in one state is shown again in the other.
        provider.convert(holder);
        assertEquals(View.VISIBLE, item.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.load_more_load_end_view).getVisibility());

        provider.setLoadMoreStatus(2); // all loaded
        provider.convert(holder);
        assertEquals(View.GONE, item.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.load_more_load_end_view).getVisibility());
    }

    /**
     * Sends one down, four moves and one up, all at the horizontal middle and starting 10 pixels
     * from the top.
     */
    private static void drag(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 4; i++) {
            // Each move covers a quarter of the distance, 10 ms apart, so a distance of 400
            // reaches y 110, 210, 310 and 410.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * i / 4, 0));
        }
        // The up event ends at the full distance 50 ms after the down, and every event shares the
        // down time t, as MotionEvent expects.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10 + distance, 0));
    }
}
