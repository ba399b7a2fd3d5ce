/*
 * Builds a bottom-sheet menu. Callers queue rows with addSheetItem, then showAtLocation turns each
 * queued row into a TextView, wraps this view in a PopupWindow and, when the anchor is a
 * ViewGroup, lays a full-size overlay view over it. Row taps, the cancel row and touches above the
 * sheet all end in dismiss(), which closes the popup and removes the overlay. The popup's dismiss
 * listener repeats the overlay cleanup and notifies onCancelClickListener. popupWindow, parentView
 * and popuBackgroudView are the state shared between a show and its dismissal, and they are
 * cleared when it ends.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SheetView extends LinearLayout {
    /**
     * Queued rows in insertion order. It stays null until the first addSheetItem call, and no
     * method here removes rows, so every later show includes all of them.
     */
    public List<SheetItem> mItemDataList;
    public View.OnClickListener onCancelClickListener;
    public Context mContext;
    public ScrollView sLayout_content;
    public LinearLayout lLayout_content;
    public TextView txt_cancel;
    public PopupWindow popupWindow;
    /**
     * Anchor that received the overlay. It is non-null only while the overlay is attached; both
     * cleanup paths check it and then clear it, so the removal runs once.
     */
    public ViewGroup parentView;
    public View popuBackgroudView;

    public SheetView(Context context) {
        this(context, null);
    }

    public SheetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * Builds the fixed part of the layout: a vertical ScrollView holding the row container, then a
     * 48dp cancel row placed 10dp below it. The rows themselves are added later by
     * createItemViews.
     */
    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.browser_sheet_background));
        sLayout_content = new ScrollView(mContext);
        sLayout_content.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        sLayout_content.setLayoutParams(scrollParams);
        // This split color shows through the 1px top margin each row gets, which draws the divider
        // lines between rows.
        sLayout_content.setBackgroundColor(getResources().getColor(R.color.browser_sheet_split_color));
        addView(sLayout_content);
        lLayout_content = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        lLayout_content.setLayoutParams(layoutParams);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        sLayout_content.addView(lLayout_content);

        txt_cancel = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
            Utils.dip2px(mContext, 48.0f));
        layoutParams2.setMargins(0, Utils.dip2px(mContext, 10.0f), 0, 0);
        txt_cancel.setLayoutParams(layoutParams2);
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setText(Utils.getResourceText(mContext, R.string.browser_dialog_cancel));
        txt_cancel.setTextSize(16);
        txt_cancel.setTextColor(getResources().getColor(R.color.browser_menu_cancle_text_color));
        txt_cancel.setBackgroundColor(getResources().getColor(R.color.browser_sheet_item_color));
        // The cancel row notifies the cancel listener with the tapped view before closing the
        // sheet.
        txt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(view);
                }
                dismiss();
            }
        });
        addView(txt_cancel);
    }


    /**
     * 给Sheet添加条目
     *
     * @param strItem  条目名
     * @param color    条目字体颜色
     * @param listener 条目点击事件
     */
    public void addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (mItemDataList == null) {
            mItemDataList = new ArrayList<>();
        }
        mItemDataList.add(new SheetItem(strItem, color, listener));
    }

    /**
     * 建立Sheet条目View
     */
    private void createItemViews() {
        // Clearing first makes each show rebuild the rows from the list instead of appending
        // duplicates.
        lLayout_content.removeAllViews();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        if (mItemDataList != null && mItemDataList.size() > 0) {
            int itemNum = mItemDataList.size();
            // 条目达到7条时，将高度设置为屏幕高度的一半。
            if (itemNum >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
                // Example: on a display 1920 px tall, 8 rows cap the scroll area at 960 px and the
                // remaining rows scroll. With fewer than 7 rows this branch leaves the height
                // unchanged.
                params.height = display.getHeight() / 2;
                sLayout_content.setLayoutParams(params);
            }
            // The loop index is 1-based, and that same value is passed to the row's listener, so
            // the first row reports which = 1.
            for (int i = 1; i <= itemNum; i++) {
                SheetItem item = mItemDataList.get(i - 1);
                final String strItem = item.name;
                final OnSheetItemClickListener listener = item.itemClickListener;
                TextView textView = new TextView(mContext);
                textView.setText(strItem);
                textView.setTextSize(16);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(getResources().getColor(R.color.browser_sheet_item_color));
                // A null color falls back to the cancel row's text color. Otherwise the enum's
                // color string is parsed, and Color.parseColor throws if setName replaced it with
                // an unparseable value.
                if (item.color != null) {
                    textView.setTextColor(Color.parseColor(item.color.getName()));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.browser_menu_cancle_text_color));
                }
                // Converts 48dp to pixels with rounding. For example, density 2.75 gives
                // 48*2.75+0.5 = 132.5, which is truncated to 132 px.
                int dp48 = (int) (48 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp48);
                // i starts at 1, so every row, the first included, gets the 1px top gap.
                if (i != 0) {
                    layoutParams.setMargins(0, 1, 0, 0);
                }
                textView.setLayoutParams(layoutParams);
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so each row must be added
                        // with a non-null listener.
                        listener.onClick(index);
                        dismiss();
                    }
                });
                lLayout_content.addView(textView);
            }
        }
    }

    /**
     * 通知取消监听
     */
    public void cancel() {
        // Only notifies the listener, passing a null view; it does not close the popup.
        if (onCancelClickListener != null) {
            onCancelClickListener.onClick(null);
        }
    }

    /**
     * 取消Sheet
     */
    public void dismiss() {
        // Each step is guarded, so a call when nothing is shown does nothing. Nulling popupWindow
        // makes isShowing report false and makes the next show create a new window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (parentView != null) {
            parentView.removeView(popuBackgroudView);
            parentView = null;
        }
        popupWindow = null;
    }

    /**
     * 判断Sheet是否正在显示
     *
     * @return 是否正在显示
     */
    public boolean isShowing() {
        // Returns false both before the first show and after dismiss, because dismiss nulls
        // popupWindow.
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    public void setOnCancelClickListener(OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        // Returns without showing when the context cannot host a window. The same check repeats
        // just before showAtLocation, so nothing is shown in that case either.
        if (Utils.isBadToken(mContext)) {
            return;
        }
        // The status bar color is switched while the sheet is up and reset in the dismiss
        // listener.
        Utils.setStatusbarColor(mContext, "#24262F");

        // Rows must be queued before this call; rows added afterwards appear only on the next
        // show.
        createItemViews();
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.Browser_PopAnim);
        popupWindow.setContentView(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Runs however the popup closes, including outside touches. It removes the overlay if
        // dismiss() has not already done so, and it notifies the cancel listener with a null view.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setStatusbarColor(mContext, "#343745");
                if (parentView != null) {
                    parentView.removeView(popuBackgroudView);
                    parentView = null;
                }
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(null);
                }
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A DOWN event with a negative y lies above the sheet's top edge. It is treated as
                // a cancel and consumed, while every other touch passes through to the sheet.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() < 0) {
                    if (onCancelClickListener != null) {
                        onCancelClickListener.onClick(view);
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        if (Utils.isBadToken(mContext)) {
            return;
        }
        popupWindow.showAtLocation(view, gravity, x, y);
        // Only a ViewGroup anchor can hold the overlay. With any other anchor the sheet shows
        // without one, and parentView stays null.
        if (view instanceof ViewGroup) {
            parentView = (ViewGroup) view;
            popuBackgroudView = new View(mContext);
            popuBackgroudView.setBackgroundColor(Color.parseColor("#50000000"));
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            popuBackgroudView.setLayoutParams(frameLayoutParams);
            parentView.addView(popuBackgroudView);
        }
    }

    public class SheetItem {
        public String name;
        public SheetItemColor color;
        public OnSheetItemClickListener itemClickListener;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Sheet条目字体颜色枚举
     */
    public enum SheetItemColor {
        /**
         * 蓝色条目： #037BFF
         */
        Blue("#037BFF"),
        /**
         * 红色条目: #FD4A2E
         */
        Red("#FD4A2E"),
        /**
         * 黑色条目: #000000
         */
        Black("#000000");

        public String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared, so changing the name here alters the color string parsed for
         * every later row that uses this constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
