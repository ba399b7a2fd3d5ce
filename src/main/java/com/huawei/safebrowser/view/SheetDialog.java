/*
 * Builds a bottom-anchored action sheet dialog entirely in code: a scrolling column of item rows
 * above a separate cancel button. builder creates the views and the Dialog, so it must run after
 * the constructor and before show or the cancelable setters, which dereference those fields.
 * addSheetItem only stores items and may be called before or after builder. show turns the stored
 * items into rows, clearing and rebuilding them on every call.
 */
package com.huawei.safebrowser.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿IOS ActionSheet效果的Dialog
 *
 */
public class SheetDialog {
    /**
     * 颜色选项
     */
    public enum SheetItemColor {
        /**
         * Each constant holds a hex color string that setSheetItems passes to Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E"), Black("#000000");

        public String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared singletons, so setName changes the color for every dialog that
         * uses that constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public Context context;

    public Dialog dialog;

    public TextView txt_cancel;

    public LinearLayout lLayout_content;

    public ScrollView sLayout_content;

    public LinearLayout containerLayout;

    /**
     * Stays null until the first addSheetItem call. setSheetItems treats null and empty the same
     * way and adds no rows.
     */
    public List<SheetItem> sheetItemList;

    public Display display;

    public OnSheetDialogKeyListener sheetDialogKeyListener;

    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 条目较多时限制高度为屏幕高度的一半
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final String strItem = sheetItem.name;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // A lone item gets the single background. Otherwise the first row gets the top piece,
            // the last row the bottom piece and the rest the middle piece. For three items: row 1
            // top, row 2 middle, row 3 bottom.
            if (size == 1) {
                textView.setBackground(Utils.getPointNineBitmap1(context,
                        "browser_actionsheet_single_normale_normal.9.png"));
            } else {
                if (i == 1) {
                    // 第一个条目的背景
                    textView.setBackground(Utils.getPointNineBitmap1(context,
                            "browser_actionsheet_top_normal.9.pngal.9.png"));

                } else if (i < size) {
                    // 中间条目的背景
                    textView.setBackground(Utils.getPointNineBitmap1(context,
                            "browser_actionsheet_middle_normal.9.pngal.9.png"));
                } else {
                    // 底部条目的背景
                    textView.setBackground(Utils.getPointNineBitmap1(context,
                            "browser_actionsheet_bottom_normal.9.pngal.9.png"));
                }
            }

            // A null color falls back to blue.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45dp to pixels with rounding: at density 2.75, 45 * 2.75 + 0.5 = 124.25,
            // which truncates to 124 px.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

            // 点击事件
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item listener runs first, and the dialog is dismissed afterwards.
                    listener.onClick(index);
                    dialog.dismiss();
                }
            });

            lLayout_content.addView(textView);
        }
    }

    /**
     * Only captures the default display, which is used for the minimum width and the half-height
     * cap. No views exist until builder runs.
     */
    public SheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SheetDialog builder() {
        // 获取Dialog布局
        View contentView = getSheetViewContent();

        // 设置Dialog最小宽度为屏幕宽度
        contentView.setMinimumWidth(display.getWidth());

        // 取消键
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike item rows, cancel dismisses first and then calls the optional listener
                // set through setOnClickListener.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        // 定义ActionSheet为底部Dialog
        dialog = new Dialog(context, R.style.Browser_ActionSheetDialogStyle);
        dialog.setContentView(contentView);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (sheetDialogKeyListener != null) {
                        sheetDialogKeyListener.onKeyBack();
                    }
                }
                // Returning false leaves the back key to the default dialog handling. The listener
                // is notified, but the dialog is still cancelled if it is cancelable.
                return false;
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        dialogParams.x = 0;
        dialogParams.y = 0;
        dialogWindow.setAttributes(dialogParams);

        return this;
    }

    /**
     * @return ActionSheet View
     *
     * 设置ActionSheet View
     */
    private View getSheetViewContent() {
        // The outer column, with 8dp padding, holds the scroll area and then the cancel button.
        // Because the cancel button sits outside the ScrollView, it stays visible while the items
        // scroll.
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int px = Utils.dip2px(context, 8);
        layout.setPadding(px, px, px, px);
        layout.setOrientation(LinearLayout.VERTICAL);

        // 添加ScrollView
        sLayout_content = new ScrollView(context);
        sLayout_content.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sLayout_content.setLayoutParams(scrollParams);
        layout.addView(sLayout_content);

        // 添加Items内容
        lLayout_content = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayout_content.setLayoutParams(linearParams);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        sLayout_content.addView(lLayout_content);

        // 添加取消键
        txt_cancel = new TextView(context);
        LinearLayout.LayoutParams cancelParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 45));
        // An 8dp top margin separates the cancel button from the item list.
        cancelParams.setMargins(0, Utils.dip2px(context, 8), 0, 0);
        txt_cancel.setLayoutParams(cancelParams);
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setText(Utils.getResourceText(context, R.string.browser_dialog_cancel));
        txt_cancel.setTextSize(19);
        txt_cancel.setTextColor(Color.parseColor("#037BFF"));
        txt_cancel.getPaint().setFakeBoldText(true);

        txt_cancel.setBackground(Utils.getPointNineBitmap1(context,
                "browser_actionsheet_single_normal.9.pngal.9.png"));
        layout.addView(txt_cancel);

        return layout;
    }

    public View.OnClickListener onClickListener;

    /**
     * 设置取消按钮监听器
     * @param listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setSheetDialogKeyListener(OnSheetDialogKeyListener sheetDialogKeyListener) {
        this.sheetDialogKeyListener = sheetDialogKeyListener;
    }

    /**
     * @param cancel
     * @return
     *
     * 设置点击外部是否取消
     */
    public SheetDialog setCanceledOnTouchOutside(boolean cancel) {
        // Needs builder to have run, since dialog is created there; the same holds for
        // setCancelable.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param cancel
     * @return
     *
     * 设置是否可以取消
     */
    public SheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Item点击事件接口
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public class SheetItem {
        public String name;

        public OnSheetItemClickListener itemClickListener;

        public SheetItemColor color;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * @param strItem
     * @param color
     * @param listener
     * @return
     *
     * 添加ActionSheet条目
     */
    public SheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }

        // Duplicates are allowed; each call appends one item, and rows keep insertion order.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 显示ActionSheet
     */
    public void show() {
        // Clearing first means repeated show calls rebuild the rows instead of appending them a
        // second time.
        lLayout_content.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    public boolean isShowing() {
        // Checks dialog for null, so it can be called before builder.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 按键监听
     */
    public interface OnSheetDialogKeyListener{
        /**
         * 按下返回键时调用
         */
        void onKeyBack();
    }
}
