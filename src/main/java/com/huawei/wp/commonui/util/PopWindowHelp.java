/*
 * Manages two bubble popups that close when tapped, one for a start date and one for an end date.
 * The constructor builds both views and windows once through initPop. The show methods then set
 * the text and place a window relative to an anchor with showAsDropDown, measuring with
 * unspecified specs to get the bubble's natural size for centering. Tapping a bubble dismisses it,
 * and onDestroy dismisses whichever bubble is still showing.
 */
package com.huawei.wp.commonui.util;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

/**
 * 通用气泡帮助类
 */
public class PopWindowHelp {
    public final Context context;

    //结束日期气泡
    public PopupWindow popup;
    public TextView tvTitle;
    public View popview = null;

    //起始日期气泡
    public PopupWindow popupStart;
    public TextView tvTitleStart;
    public View popViewStart = null;
    /**
     * Width of the start bubble, measured once at construction with the start_day_tip text;
     * showStartPop later uses it for horizontal placement.
     */
    public int startTagWidth;

    public PopWindowHelp(Context context) {
        this.context = context;
        initPop();
    }

    /**
     * 初始化数据
     */
    private void initPop() {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (popViewStart == null) {
            popViewStart = inflater.inflate(R.layout.wp_start_date_pop, null, false);
            tvTitleStart = popViewStart.findViewById(R.id.tv_start_title);
            tvTitleStart.setText(R.string.start_day_tip);
            // Measuring must come after the text is set, since the measured width depends on it.
            getMeasureHeigh(popViewStart);
            startTagWidth = popViewStart.getMeasuredWidth();
        }
        if (popupStart == null) {
            popupStart = new PopupWindow(popViewStart, WRAP_CONTENT, WRAP_CONTENT);
            // A background drawable is set so that setOutsideTouchable lets taps outside close the
            // window.
            popupStart.setBackgroundDrawable(new BitmapDrawable());
            popupStart.setOutsideTouchable(true);
            popViewStart.setOnClickListener(this::dismissStartPop);
        }
        if (popview == null) {
            popview = inflater.inflate(R.layout.wp_end_date_pop, null, false);
            tvTitle = popview.findViewById(R.id.tv_end_date_text);
        }
        if (popup == null) {
            popup = new PopupWindow(popview, WRAP_CONTENT, WRAP_CONTENT);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            popview.setOnClickListener(this::dismissEndPop);
        }
    }

    /**
     * 释放对象
     */
    public void onDestroy() {
        if (popupStart != null && popupStart.isShowing()) {
            popupStart.dismiss();
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 显示结束日期气泡信息1
     *
     * @param anchor       气泡anchor view
     * @param textResId    气泡文字资源ID
     * @param day          指定日期
     */
    public void showEndPop(View anchor, int textResId, int day) {
        tvTitle.setText(context.getString(textResId, day));
        // Re-measures after the text change so that the width and height used below match the new
        // text.
        getMeasureHeigh(this.popview);
        int left = this.popview.getMeasuredWidth();
        // Centers the bubble over the anchor and adds 7 px: an anchor width of 200 and a bubble
        // width of 120 give (200 - 120) / 2 + 7 = 47.
        left = (anchor.getWidth() - left) / 2 + 7;

        // showAsDropDown places the window under the anchor, so subtracting the anchor height, the
        // bubble height and a small gap lifts it above the anchor: an anchor of 50, a bubble of 30
        // and a gap of 9 give -89.
        int top = -anchor.getHeight() - this.popview.getMeasuredHeight() - WpResourceUtil.dip2px(this.context, 3.0F);
        if (popup != null) {
            popup.showAsDropDown(anchor, left, top);
        }
    }

    /**
     * 显示结束日期气泡信息2
     *
     * @param anchor       气泡anchor view
     * @param textResId    气泡文字资源ID
     * @param day          指定日期
     * @param xOffsetPixel x坐标偏移像素点
     * @param yOffsetPixel y坐标偏移像素点
     */
    public void showEndPopAt(View anchor, int textResId, int day, int xOffsetPixel, int yOffsetPixel) {
        tvTitle.setText(context.getString(textResId, day));
        getMeasureHeigh(anchor);
        if (popup != null) {
            int xOff = xOffsetPixel + WpResourceUtil.dip2px(context, 3.0F);
            // Starting from minus the anchor height puts the window top at the anchor's top edge;
            // the caller's offset and the dip2px value for 8 then shift it down. For example, an
            // anchor of 60, a yOffsetPixel of 10 and a gap of 24 give -26.
            int yOff = -anchor.getHeight() + yOffsetPixel;
            yOff = yOff + WpResourceUtil.dip2px(context, 8.0F);
            popup.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * 显示开始日期气泡信息
     *
     * @param anchor    气泡anchor view
     * @param startDate 指定日期
     */
    public void showStartPop(View anchor, String startDate) {
        tvTitleStart.setText(startDate);
        if (popupStart != null) {
            // Uses the width measured at construction, not after startDate was set: a display
            // width of 1080 and a startTagWidth of 300 give an x offset of 390 from the anchor's
            // left edge.
            int left = (int) (WpResourceUtil.getDisplayWidth(this.context) - startTagWidth) / 2;
            // A negative offset moves the bubble up from the anchor's bottom edge.
            int top = WpResourceUtil.dip2px(context, -58.0F);
            popupStart.showAsDropDown(anchor, left, top);
        }
    }

    /**
     * 关闭气泡按钮
     */
    private void dismissStartPop(View view) {
        popupStart.dismiss();
    }

    private void dismissEndPop(View view) {
        popup.dismiss();
    }

    private void getMeasureHeigh(View view) {
        // With UNSPECIFIED the view reports its natural content size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Only measures the view; callers read getMeasuredWidth and getMeasuredHeight afterwards.
        view.measure(widthSpec, heightSpec);
    }
}
