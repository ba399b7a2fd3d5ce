/*
 * Builds and shows the browser's bottom menu as a popup. createWindow turns a list of entries into
 * rows of equal-width item views followed by a cancel bar. showAtLocation then wraps this view in
 * a focusable PopupWindow and, when the anchor is a ViewGroup, lays a translucent dim layer over
 * it. Tapping an item runs its event with the WebPageInfo singleton and closes the menu. dismiss
 * and the popup's dismiss listener both remove the dim layer and clear parentView, so the layer is
 * removed once. Call createWindow before showAtLocation, otherwise the popup shows an empty
 * layout.
 */
package com.huawei.safebrowser.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.Utils;

import java.util.List;

public class MenuView extends LinearLayout {
    public final static String TAG = MenuView.class.getSimpleName();

    public Context mContext;

    /**
     * Columns per row; createItemViews pads the last row up to a multiple of this.
     */
    public int itemCountEachRow = 4;

    public List<MenuItemData> menuItemDataList;

    /**
     * Set by showAtLocation and cleared by dismiss; isShowing treats null as not shown.
     */
    public PopupWindow popupWindow;

    /**
     * The anchor that received the dim layer; it is non-null only while that layer is attached.
     */
    public ViewGroup parentView;

    public View popuBackgroudView;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs,defStyle, 0);
    }

    public MenuView(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        this.setOrientation(VERTICAL);
    }

    private void createItemViews(List<MenuItemData> itemDataList) {
        // Clears earlier children, including a previous cancel bar, so repeated createWindow calls
        // rebuild the menu rather than append to it.
        super.removeAllViews();
        menuItemDataList = itemDataList;
        if (menuItemDataList == null || menuItemDataList.size() <= 0) {
            return;
        }

        // Ceiling division: 10 entries with 4 per row give 2, then the remainder bumps it to 3
        // rows.
        int rowCount = menuItemDataList.size() / itemCountEachRow;
        if ((menuItemDataList.size() % itemCountEachRow) != 0) {
            rowCount ++;
        }

        // fill the last row with empty items so every row has the same width
        rowCount = rowCount * itemCountEachRow;
        // rowCount now holds the cell count, e.g. 12 for 10 entries, so indexes 10 and 11 become
        // blank item views with no click listener.
        LinearLayout viewLine = null;
        for (int i = 0; i < rowCount; i ++) {
            // A new row starts at each multiple of itemCountEachRow; since i starts at 0, viewLine
            // is set before its first use below.
            if (i % itemCountEachRow == 0) {
                viewLine = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = Utils.dip2px(mContext, 16);
                layoutParams.bottomMargin = Utils.dip2px(mContext, 10);
                layoutParams.rightMargin = Utils.dip2px(mContext, 10);
                layoutParams.leftMargin = Utils.dip2px(mContext, 10);
                viewLine.setLayoutParams(layoutParams);
                viewLine.setOrientation(LinearLayout.HORIZONTAL);
                viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.browser_menu_background));
                addView(viewLine);
            }
            final MenuItemView itemView = new MenuItemView(mContext);
            // Only real entries get an icon, text and a click listener; padding cells receive just
            // the shared styling below.
            if (i < menuItemDataList.size()) {
                final MenuItemData itemData = menuItemDataList.get(i);

                itemView.setIconDrawable(mContext.getDrawable(itemData.getImageID()));
                itemView.setText(mContext.getText(itemData.getTextID()));
                itemView.setOnClickListener(new MenuItemView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageInfo webPageInfo = WebPageInfo.getInstance();

                        // The entry's event runs before the menu closes.
                        itemData.getEvent().onClick(mContext, webPageInfo.getInstance());

                        dismiss();
                    }
                });
            }
            itemView.setTextColor(mContext.getResources().getColor(R.color.browser_menu_item_text_color));
            itemView.setTextSize(12);
            itemView.setSpacing(4);
            itemView.setIconStyle(2);
            // Zero width with weight 1 splits each row evenly among its cells, padding included.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.0f);
            itemView.setLayoutParams(lp);
            viewLine.addView(itemView);
        }

    }

    /**
     * Appends a 48dp white bar whose whole area dismisses the menu; the label is not clickable, so
     * taps on it reach the bar.
     */
    private void addCancelButton() {
        RelativeLayout linearLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 48));
        linearLayout.setLayoutParams(lp);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv = new TextView(mContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setText(R.string.browser_cancel);
        tv.setTextColor(mContext.getResources().getColor(R.color.browser_menu_cancle_text_color));
        tv.setTextSize(16);
        tv.setLayoutParams(lp2);
        tv.setClickable(false);

        linearLayout.addView(tv, lp2);

        addView(linearLayout);
    }

    public void createWindow(List<MenuItemData> itemDataList) {
        createItemViews(itemDataList);
        addCancelButton();
    }

    public void showAtLocation(final View view, int gravity, int x, int y) {
        // A new PopupWindow is created on every call; the MATCH_PARENT width set below replaces
        // the earlier WRAP_CONTENT.
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.Browser_PopAnim);
        popupWindow.setContentView(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // Runs whenever the popup closes, whether through dismiss() or by the window itself. It
        // restores the status bar color and removes the dim layer.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setStatusbarColor(mContext, "#343745");
                if (null != parentView) {
                    parentView.removeView(popuBackgroudView);
                    parentView = null;
                }
            }
        });

        popupWindow.showAtLocation(view, gravity, x, y);

        // The dim layer is added after showing, and only when the anchor is a ViewGroup; it fills
        // the anchor using FrameLayout params.
        if (view instanceof ViewGroup) {
            parentView =  (ViewGroup) view;
            popuBackgroudView = new View(mContext);
            popuBackgroudView.setBackgroundColor(Color.parseColor("#50000000"));
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popuBackgroudView.setLayoutParams(lp);
            parentView.addView(popuBackgroudView);
        }
    }

    public boolean isShowing() {
        if(popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    public void dismiss() {
        // With no popup, only the dim-layer cleanup runs. popupWindow is nulled afterwards so
        // isShowing reports false.
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
        // Removes the dim layer if the dismiss listener has not already done so.
        if (null != parentView) {
            parentView.removeView(popuBackgroudView);
            parentView = null;
        }
        popupWindow = null;
    }
}
