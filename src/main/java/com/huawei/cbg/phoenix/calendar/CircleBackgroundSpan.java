/*
 * Paints a circle under each line of the spanned text, centred between the line's left and right
 * edges with its top touching the line's bottom.
 */
package com.huawei.cbg.phoenix.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * CircleBackgroundSpan: 绘制一个圆圈的样式
 */
public class CircleBackgroundSpan implements LineBackgroundSpan {
    private final float radius;
    private final int color;

    /**
     * constructor
     *
     * @param radius float
     * @param color 圆圈颜色，为0时使用画笔原有颜色
     */
    public CircleBackgroundSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top,
                               int baseline, int bottom, CharSequence text, int start,
                               int end, int lineNumber) {
        int oldColor = paint.getColor();
        // A colour of 0 keeps whatever colour the paint already has.
        if (color != 0) {
            paint.setColor(color);
        }
        float cirX = (left + right) / 2f;
        // The centre sits one radius below the bottom, so bottom 40 with radius 3 puts the centre
        // at 43 and the circle covers 40 to 46.
        float cirY = bottom + radius;
        canvas.drawCircle(cirX, cirY, radius, paint);
        // Restores the colour because the same Paint is shared with the rest of the text drawing.
        paint.setColor(oldColor);
    }
}
