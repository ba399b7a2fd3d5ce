/*
 * Drives a page where one NestedScrollView holds stacked sections and a bottom tab bar follows
 * which section is in view. handleScrollChange installs a scroll listener that measures the pinned
 * header, the tab row and the first five list items on its first qualifying event. On later events
 * it fades the page title against the tab bar and picks the current tab from the summed heights.
 * scrollByTab goes the other way and scrolls to a tapped section. One shared instance from
 * getInstance holds all measurements, so resetHeight forces a re-measure and reset clears
 * everything.
 */
package com.huawei.partner360phone.util

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.partner360library.util.dp2px

class ScrollHelper {
    companion object {
        private const val TAG = "ScrollHelper"
        /**
         * Gap added to each section height when summing section boundaries, 12 dp converted to
         * pixels.
         */
        private val itemMarginTop = dp2px(12)

        /**
         * Scroll distance over which the title fades out and the tab bar fades in;
         * SCROLL_UP_OFFSET is the scrollY below which the title is shown again and the tab bar
         * hidden.
         */
        private const val SCROLL_DOWN_OFFSET = 305f
        private const val SCROLL_UP_OFFSET = 50

        /**
         * Created once on first access; the lazy initializer is synchronized, so concurrent first
         * calls get the same instance.
         */
        private val instance_: ScrollHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ScrollHelper()
        }

        fun getInstance(): ScrollHelper = instance_
    }

    private var scrollInitFlag = false
    /**
     * Set by resetHeight(true) so the next scroll event is skipped entirely, with no fade,
     * measurement or tab change.
     */
    private var isNewIntentPage = false
    private var tabCount = 0

    //嵌套滑动控件相
    private var nestHeight = 0
    private var nestMeasureHeight = 0
    private var nestScrollTop = 0

    //悬停顶部栏高度
    private var pinnedViewHeight = 0

    //悬停项高度
    private var tabViewHeight = 0

    //各模块腿标高度
    private var itemViewHeight0 = 0
    private var itemViewHeight1 = 0
    private var itemViewHeight2 = 0
    private var itemViewHeight3 = 0
    private var itemViewHeight4 = 0

    fun handleScrollChange(
        nestedScrollView: NestedScrollView?,
        citBottomTabBar: CITBottomTabBar?,
        tvHomePageTitle: TextView?,
        pinnedItem: FrameLayout?,
        tabLayout: LinearLayout?,
        lm: LinearLayoutManager
    ) {
        if (nestedScrollView == null) {
            PhX.log().e(TAG, "HandleScrollChange: nestedScrollView can not be null!")
            return
        }
        // Cleared so that the first scroll event after this listener is attached measures every
        // height again.
        scrollInitFlag = false
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _, scrollY: Int, _, oldScrollY: Int ->
            tabCount = citBottomTabBar?.tabCount ?: 0
            // With one tab or none, or no tab bar, there is nothing to switch, so the event is
            // ignored before any measurement.
            if (tabCount <= 1) {
                return@setOnScrollChangeListener
            }
            if (isNewIntentPage) {
                isNewIntentPage = false
                return@setOnScrollChangeListener
            }
            //获取滑动组件各模块的高度
            if (!scrollInitFlag) {
                scrollInitFlag = true
                pinnedViewHeight = pinnedItem?.measuredHeight ?: 0
                // When tabLayout is null this falls back to itemMarginTop alone.
                tabViewHeight = tabLayout?.measuredHeight ?: (0 + itemMarginTop)
                // findViewByPosition returns null for items that are not laid out at that moment,
                // so a section off screen on the first event is recorded as 0, and every tab
                // branch that needs it stays off until a re-measure.
                itemViewHeight0 = lm.findViewByPosition(0)?.run {
                    measuredHeight + itemMarginTop} ?: 0
                itemViewHeight1 = lm.findViewByPosition(1)?.run {
                    measuredHeight + itemMarginTop } ?: 0
                itemViewHeight2 = lm.findViewByPosition(2)?.run {
                    measuredHeight + itemMarginTop} ?: 0
                itemViewHeight3 = lm.findViewByPosition(3)?.run {
                    measuredHeight + itemMarginTop} ?: 0
                itemViewHeight4 = lm.findViewByPosition(4)?.run {
                    measuredHeight + itemMarginTop } ?: 0
                // Content height and viewport height, used below to detect that the view has
                // reached its bottom.
                nestMeasureHeight = nestedScrollView.getChildAt(0).measuredHeight
                nestHeight = nestedScrollView.height
                PhX.log().d(TAG, "pvh:$pinnedViewHeight" +
                        ",tvh:$tabViewHeight,v0h:$itemViewHeight0" +
                        ",v1h:$itemViewHeight1,v2h:$itemViewHeight2" +
                        ",v3h:$itemViewHeight3,v4h:$itemViewHeight4," +
                        "nestMH:$nestMeasureHeight,nestH:$nestHeight")
            }
            //滑动中组件状态改变
            val delta = scrollY - oldScrollY
            if (tabCount > 1) {
                // Example: scrollY 150 gives per of about 0.49, so the title alpha becomes about
                // 0.51 and the tab bar alpha about 0.49; from 305 on, the alphas stay as last set.
                val per = scrollY / SCROLL_DOWN_OFFSET
                if (per < 1) {
                    //渐变色
                    tvHomePageTitle?.alpha = 1 - per
                    citBottomTabBar?.alpha = per
                }
                // Between 50 and 305 neither visibility block runs, so the title and tab bar keep
                // whatever visibility they already had.
                if (scrollY > 305) {
                    if (tvHomePageTitle?.visibility != View.GONE) {
                        tvHomePageTitle?.visibility = View.GONE
                    }
                    if (citBottomTabBar?.visibility != View.VISIBLE) {
                        citBottomTabBar?.visibility = View.VISIBLE
                    }
                }
                if (scrollY < SCROLL_UP_OFFSET) {
                    if (tvHomePageTitle?.visibility != View.VISIBLE) {
                        tvHomePageTitle?.visibility = View.VISIBLE
                    }
                    if (citBottomTabBar?.visibility != View.GONE) {
                        citBottomTabBar?.visibility = View.GONE
                    }
                }
                // Section boundaries are extraHeight plus the running sum of section heights, each
                // of which already includes itemMarginTop.
                val extraHeight = pinnedViewHeight + tabViewHeight
                //向上
                if (delta > 0) {
                    // A positive delta means the content moved up. Example: pinned 100 and tab row
                    // 50 give extraHeight 150; with sections of 400 and 300, scrollY 600 lies in
                    // (550, 850] and selects tab 1.
                    if (itemViewHeight0 > 0 && scrollY > extraHeight + itemViewHeight0 &&
                            scrollY <= extraHeight + itemViewHeight0 + itemViewHeight1) {
                        citBottomTabBar?.currentTab = 1
                    } else if (itemViewHeight0 > 0 && itemViewHeight1 > 0 &&
                            scrollY > extraHeight + itemViewHeight0 + itemViewHeight1 &&
                            scrollY <= extraHeight + itemViewHeight0 + itemViewHeight1 + itemViewHeight2) {
                        citBottomTabBar?.currentTab = 2
                    } else if (itemViewHeight0 > 0 && itemViewHeight1 > 0 && itemViewHeight2 > 0 &&
                        scrollY > extraHeight + itemViewHeight0 + itemViewHeight1 + itemViewHeight2 &&
                        scrollY <= extraHeight + itemViewHeight0 +
                                itemViewHeight1 + itemViewHeight2 + itemViewHeight3
                    ){
                        citBottomTabBar?.currentTab = 3
                    } else if (itemViewHeight0 > 0 && itemViewHeight1 > 0 && itemViewHeight2 > 0
                        && itemViewHeight3 > 0 && scrollY >
                            itemViewHeight0 + extraHeight + itemViewHeight1 + itemViewHeight2 + itemViewHeight3
                    ) {
                        citBottomTabBar?.currentTab = 4
                    }
                    // Reaching exactly the maximum scroll selects the last tab, overriding any
                    // choice made above.
                    if (nestMeasureHeight > nestHeight && nestMeasureHeight - nestHeight == scrollY) {
                        citBottomTabBar?.currentTab = tabCount - 1
                    }
                }
                //向下
                if (delta < 0) {
                    // A negative delta means the content moved down; the checks run from the
                    // deepest boundary upward and stop at the first match, and tab 4 is never
                    // chosen in this direction.
                    if (itemViewHeight0 > 0 && itemViewHeight1 > 0 && itemViewHeight2 > 0 && itemViewHeight3 > 0 &&
                        scrollY <= extraHeight + itemViewHeight0 + itemViewHeight1 + itemViewHeight2 + itemViewHeight3 &&
                        scrollY > extraHeight + itemViewHeight0 + itemViewHeight1 + itemViewHeight2) {
                        citBottomTabBar?.currentTab = 3
                    } else if (itemViewHeight0 > 0 && itemViewHeight1 > 0 && itemViewHeight2 > 0 &&
                        scrollY <= extraHeight + itemViewHeight0 + itemViewHeight1 + itemViewHeight2 &&
                        scrollY > extraHeight + itemViewHeight0 + itemViewHeight1) {
                        citBottomTabBar?.currentTab = 2
                    } else if (itemViewHeight0 > 0 && itemViewHeight1 > 0 &&
                        scrollY <= extraHeight + itemViewHeight0 + itemViewHeight1 &&
                        scrollY > extraHeight + itemViewHeight0) {
                        citBottomTabBar?.currentTab = 1
                    } else if (itemViewHeight0 > 0 && scrollY <= extraHeight + itemViewHeight0) {
                        // Anything up to the end of section 0, including the header and tab row
                        // area, selects tab 0.
                        citBottomTabBar?.currentTab = 0
                    }
                }
            }
        }
    }

    /**
     * Clears every cached measurement, including nestScrollTop, which resetHeight leaves in place.
     */
    fun reset() {
        nestScrollTop = 0
        scrollInitFlag = false
        isNewIntentPage = false
        tabCount = 0
        pinnedViewHeight = 0
        tabViewHeight = 0
        itemViewHeight0 = 0
        itemViewHeight1 = 0
        itemViewHeight2 = 0
        itemViewHeight3 = 0
        itemViewHeight4 = 0
        nestHeight = 0
        nestMeasureHeight = 0
    }

    /**
     * Forces a re-measure; passing true also makes the next event return early, so the measurement
     * happens on the event after it.
     */
    fun resetHeight(isNewIntentPage: Boolean = false) {
        this.isNewIntentPage = isNewIntentPage
        scrollInitFlag = false
    }

    /**
     * Scrolls so that tabItem's top lands at the scroll view's top, using the on-screen distance
     * between the two.
     */
    fun scrollByTab(nestedScrollView: NestedScrollView?, tabItem: View?) {
        if (nestedScrollView == null || tabItem == null) {
            PhX.log().e(TAG, "ScrollByDistance: nestScrollView or itemView can not be null!")
            return
        }
        val itemLocation = IntArray(2)
        tabItem.getLocationOnScreen(itemLocation)
        val itemTop = itemLocation[1]
        // The scroll view's screen top is read once and cached until reset, so it holds only while
        // the scroll view stays in place on screen.
        if (nestScrollTop == 0) {
            val nestScrollLocation = IntArray(2)
            nestedScrollView.getLocationOnScreen(nestScrollLocation)
            nestScrollTop = nestScrollLocation[1]
        }
        val distance = itemTop - nestScrollTop
        // fling is started with the distance as its velocity, and smoothScrollBy then scrolls by
        // the exact distance.
        nestedScrollView.fling(distance)
        nestedScrollView.smoothScrollBy(0, distance)
    }
}
