/*
 * Keeps a single-line marquee TextView aligned to the right when its text fits on one line.
 * isFocused always returns true so the marquee can run without real focus. After every measure
 * pass, refreshGravity compares the text's pixel width with the measured width: it clears the
 * horizontal alignment when the text overflows and restores END alignment when it fits.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 问题描述：当文本框设置居右+ singleLine + marquee + 显示内容不满一行时，
 * 居右失效，内容局左显示
 * 原因分析：文本框设置居右 + singleLine + marquee + 显示内容不满一行时内部会做特殊处理
 * 解决方案：重写此Textview
 */
public class MarqueeTextView extends AppCompatTextView {
    /**
     * Stays true until the right-aligned marquee condition first matches, so mInitGravity keeps
     * the gravity set in layout rather than the value this class later writes with setGravity.
     */
    public boolean isFirst = true;
    public int mInitGravity;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // 强制返回true，便于跑马灯滚动显示
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refreshGravity();
    }

    private void refreshGravity() {
        if (isFirst) {
            // 首次记录初始对齐方式
            mInitGravity = getGravity();
        }
        String content = getText().toString().trim();
        // 当设置的属性满足以下条件时，处理样式问题
        // 1.文本框开启跑马灯
        // 2.内容不为空
        // 3.默认设置了水平居右的属性
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE
            && !TextUtils.isEmpty(content)
            && (mInitGravity == Gravity.END || mInitGravity == Gravity.RIGHT || mInitGravity == Gravity.END
            || mInitGravity == (Gravity.END | Gravity.CENTER_VERTICAL)
            || mInitGravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL))) {
            isFirst = false;
            int measuredWidth = getMeasuredWidth();
            // The width is measured on the trimmed content, so leading and trailing spaces do not
            // count toward overflow.
            int textWidth = getTextWidth(getPaint(), content);
            if (textWidth >= measuredWidth) {
                // 内容超出一行，只保留垂直居中
                setGravity(Gravity.CENTER_VERTICAL);
            } else {
                // 切换为默认居右属性，保持垂直居中对齐
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Rounds each character width up before summing, so the result is never below the real width;
     * for example, two characters of 10.2 px count as 22, not 20.4.
     */
    private int getTextWidth(Paint paint, String text) {
        int textWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }
}
