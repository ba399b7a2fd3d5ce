/*
 * Extends the library bottom tab bar so that, each time tab styles are refreshed, every tab's icon
 * is centered within its tab.
 */
package com.huawei.partner360library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.partner360library.R;

public class Partner360BottomTabBar extends CITBottomTabBar {

    public Partner360BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateTabStyles() {
        // Runs the base styling first so the centering is applied on top of it and not
        // overwritten.
        super.updateTabStyles();
        ImageView tabIcon;
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            // Each tab view is expected to hold an iv_tab_icon. The gravity change applies only
            // when the icon's params are LinearLayout params.
            tabIcon = tabView.findViewById(R.id.iv_tab_icon);
            ViewGroup.LayoutParams layoutParams = tabIcon.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            }
        }
    }
}
