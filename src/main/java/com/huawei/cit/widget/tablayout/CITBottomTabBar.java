/*
 * Builds a bar of tab views inflated from a layout, one for each tab entity, inside a horizontal
 * container that fills a frame layout. setTabData replaces the entities and rebuilds the views.
 * Clicks, setCurrentTab and setTabSpaceEqual all end in updateTabStyles, which reapplies sizing,
 * colour and icons to every tab. onDraw then draws the indicator under the child whose index is
 * the current tab, so the entity list, the container's children and mTabCount must stay in step.
 */
package com.huawei.cit.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs, each a title with an optional icon; the selected tab is drawn in the accent
 * colour and underlined. Tabs share the width equally, or take their own width when tab space
 * equal is off.
 */
public class CITBottomTabBar extends FrameLayout {
    protected LinearLayout mTabsContainer;
    protected int mTabCount;
    protected int mCurrentTab;
    protected boolean mTabSpaceEqual = true;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private OnTabSelectListener mListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public CITBottomTabBar(Context context) {
        this(context, null);
    }

    public CITBottomTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CITBottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reports the class name to PxActionTracker once for each bar that is built.
        PxActionTracker.getInstance().track("com.huawei.cit.widget.tablayout.CITBottomTabBar");
        // A frame layout skips onDraw by default, so without this the indicator would never be
        // drawn.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextSelectColor = ContextCompat.getColor(context, R.color.cit_tab_text_select);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.cit_tab_text_unselect);
        mIndicatorPaint.setColor(mTextSelectColor);
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.cit_tab_indicator_height);
        mTabPadding = getResources().getDimensionPixelSize(R.dimen.cit_tab_padding);
    }

    /**
     * Replaces the tabs (none for an empty list); the selection stays at its index when that still exists, else goes to 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Copies the entries into the bar's own list, so later changes to the caller's list have
        // no effect until setTabData is called again.
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabCount = mTabEntitys.size();
        // For example, if tab 2 of 3 is selected and the new data has 2 tabs, the selection goes
        // back to 0; with no tabs it also becomes 0, and onDraw then draws nothing.
        if (mCurrentTab >= mTabCount) {
            mCurrentTab = 0;
        }
        for (int i = 0; i < mTabCount; i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.cit_layout_tab, mTabsContainer, false);
            // The listener reads its tab's index back from the tag; the views are rebuilt on each
            // data change, so the indices stay valid.
            tabView.setTag(i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Tapping another tab moves the selection before onTabSelect runs, so the
                    // listener sees the new current tab; tapping the selected tab only reports
                    // onTabReselect.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tabView);
        }
        updateTabStyles();
    }

    /**
     * Lays out and colours every tab view for the current data and selection.
     */
    public void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            CustomTabEntity entity = mTabEntitys.get(i);
            boolean selected = i == mCurrentTab;
            // Equal spacing gives each tab zero width and weight 1, so the container splits its
            // width evenly; otherwise each tab is as wide as its content.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabView.setLayoutParams(lp);
            tabView.setPadding(mTabPadding, 0, mTabPadding, 0);
            tabView.setSelected(selected);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setText(entity.getTabTitle());
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A resource of 0 means no icon, and the icon view is removed from the layout instead
            // of showing an empty space.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
        // Redraws the bar so the indicator follows the newly selected tab.
        invalidate();
    }

    /**
     * Selects the tab; an index with no tab (the scroll position may name one) changes nothing.
     */
    public void setCurrentTab(int currentTab) {
        // Leaves the selection and the styles unchanged, and notifies no listener.
        if (currentTab < 0 || currentTab >= mTabCount) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabCount > 0 ? mTabsContainer.getChildAt(mCurrentTab) : null;
        // A width of 0 means the tab has not been laid out yet, so there is no position for the
        // underline.
        if (tab != null && tab.getWidth() > 0) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
