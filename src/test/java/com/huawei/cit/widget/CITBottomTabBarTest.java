/*
 * Exercises several cit.widget views inside a bare Robolectric Activity. The tab bar test records
 * listener calls in a list so that the order of select and reselect events can be compared, then
 * checks the title colors. The date picker test drives the year wheel's change listener by hand to
 * show that a day past the new month's end is pulled back. The remaining tests check that the
 * empty view shows the loading drawable it was given, and that the PK suspend view drops its
 * background in oversea mode. tabView reaches a tab through the bar's first child.
 */
package com.huawei.cit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.huawei.cit.widget.diaLog.NumberPickerView;
import com.huawei.cit.widget.diaLog.PhxDatePickerDialog;
import com.huawei.cit.suspend.PxPkSuspendView;
import com.huawei.cit.widget.emptyview.EmptyView;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The attribute tabs of the video page: tapping a tab selects it and tells the listener, tapping
 * it again reports a reselect.
 */
@RunWith(RobolectricTestRunner.class)
public class CITBottomTabBarTest {

    @Test
    public void tappingTabsSelectsAndReselects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null attributes builds the bar with its default styling.
        CITBottomTabBar bar = new CITBottomTabBar(activity, null);
        activity.setContentView(bar);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("Overview", 0, 0));
        tabs.add(new TabEntity("Specs", 0, 0));
        tabs.add(new TabEntity("Brochure", 0, 0));
        // Events are appended in the order the listener is called, so the assertion on this list
        // checks both which callbacks fire and in what order.
        List<String> events = new ArrayList<>();
        bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        // The tabs are set after the listener, and the list later holds only the two taps, so
        // building the tabs reports no selection.
        bar.setTabData(tabs);
        assertEquals(3, bar.getTabCount());
        assertEquals("Specs", ((TextView) tabView(bar, 1).findViewById(R.id.tv_tab_title)).getText().toString());

        // The first click on tab 1 moves the selection from tab 0 and reports select 1; the second
        // click on the same tab reports reselect 1 instead of a second select.
        tabView(bar, 1).performClick();
        tabView(bar, 1).performClick();
        assertEquals(1, bar.getCurrentTab());
        assertEquals(List.of("select 1", "reselect 1"), events);
        TextView selected = tabView(bar, 1).findViewById(R.id.tv_tab_title);
        TextView other = tabView(bar, 0).findViewById(R.id.tv_tab_title);
        // The colors are compared as resolved ints from the color resources, so the test follows
        // whatever values those resources hold.
        assertEquals(activity.getColor(R.color.cit_tab_text_select), selected.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.cit_tab_text_unselect), other.getCurrentTextColor());
    }

    @Test
    public void datePickerKeepsFebruaryInRangeWhenTheYearChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        PhxDatePickerDialog dialog =
            new PhxDatePickerDialog(activity, false, (year, month, day) -> picked.add(year + "-" + month + "-" + day));
        dialog.show();
        // The date is given as year-month-day; 2024 is a leap year, so February 29 is valid at the
        // start.
        dialog.setCurrentDate("2024-02-29");

        // the user turns the year wheel from 2024 to 2023, which has no Feb 29
        NumberPickerView yearView = dialog.findViewById(R.id.picker_year);
        // No user scroll happens under Robolectric, so after moving the value the wheel's change
        // listener is invoked by hand below.
        yearView.setValue(2023);
        NumberPicker wheel = (NumberPicker) yearView.getChildAt(0);
        // The inner wheel's values are passed as year minus 1900, so the change from 2024 to 2023
        // becomes 124 to 123.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 2024 - 1900, 2023 - 1900);
        dialog.findViewById(R.id.btn_yes).performClick();
        // The callback gets the month without zero padding and day 28, the last day of February
        // 2023, so day 29 was clamped when the year changed.
        assertEquals(List.of("2023-2-28"), picked);
    }

    @Test
    public void loadingViewShowsTheLoadingIconItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyView view = new EmptyView(activity);
        activity.setContentView(view);
        // The drawable is set before loading() so that the loading state uses it.
        view.setLoadingDrawable(R.drawable.empty_view_default);
        view.loading();
        ImageView icon = view.findViewById(R.id.icon);
        // getCreatedFromResId compares the resource id the drawable was loaded from, because
        // drawables have no useful equality of their own.
        assertEquals(R.drawable.empty_view_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void overseaPkButtonDropsTheChineseBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PxPkSuspendView view = new PxPkSuspendView(activity);
        view.setOverSea(true);
        // In oversea mode the PK background view ends up with no background at all.
        assertNull(view.findViewById(R.id.iv_pk_bg).getBackground());
    }

    /**
     * Assumes the bar's first child is the ViewGroup holding one view per tab in data order; index
     * 1 is the second tab, Specs.
     */
    private static android.view.View tabView(CITBottomTabBar bar, int index) {
        return ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }
}
