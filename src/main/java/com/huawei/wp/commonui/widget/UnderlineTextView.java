/*
 * Draws an underline under each laid-out line of text while isShowUnderline is set, using a stroke
 * Paint built once in init from the underlineColor attribute and a density-based width. onDraw
 * draws the text first. For each line it then measures the span from the first to the last
 * character and strokes a line just below the baseline. The setters update the paint and call
 * invalidate, so a change shows on the next draw.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

public class UnderlineTextView extends AppCompatTextView {
    public boolean isShowUnderline;

    public int mColor;

    public float mStrokeWidth;

    public Paint mPaint;

    public Rect mRect;

    public UnderlineTextView(Context context) {
        this(context, null, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UnderlineTextView,
                defStyleAttr, 0);
        mColor = typedArray.getColor(R.styleable.UnderlineTextView_underlineColor, -6579301);
        typedArray.getDimension(R.styleable.UnderlineTextView_underlineWidth, 2.0f * density);
        // The stroke is 0.67 dp, e.g. density 3.0 gives 2.01 px.
        mStrokeWidth = (float) (density * 0.67);
        typedArray.recycle();
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public int getUnderlineColor() {
        return mColor;
    }

    public float getUnderlineWidth() {
        return mStrokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the flag is off, which is its default, or while the text is
        // empty.
        if (isShowUnderline && !TextUtils.isEmpty(getText())) {
            int lineCount = getLineCount();
            Layout layout = getLayout();
            for (int i = 0; i < lineCount; i++) {
                // getLineBounds returns the line's baseline y and fills mRect with the line's
                // bounds.
                int lineBounds = getLineBounds(i, mRect);
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float primaryHorizontal;
                float primaryHorizontal2;
                float primaryHorizontal3;
                try {
                    primaryHorizontal = layout.getPrimaryHorizontal(lineStart);
                    // The width of the first character stands in for the width of the last one,
                    // and is added to the last character's start so the line reaches its end.
                    primaryHorizontal2 = layout.getPrimaryHorizontal(lineStart + 1) - primaryHorizontal;
                    primaryHorizontal3 = layout.getPrimaryHorizontal(lineEnd - 1);
                } catch (IndexOutOfBoundsException e) {
                    // If an offset falls outside the layout, drawing stops for this line and every
                    // later one.
                    return;
                }
                float paddingLeft = primaryHorizontal + getPaddingLeft();
                // The y adds the stroke width, the layout's bottom padding and 3 px to the
                // baseline, e.g. baseline 40, stroke 2.01 and padding 0 give 45.01.
                canvas.drawLine(
                        paddingLeft,
                        mStrokeWidth + lineBounds + layout.getBottomPadding() + 3.0f,
                        (primaryHorizontal3 + primaryHorizontal2) + getPaddingLeft(),
                        lineBounds + mStrokeWidth + layout.getBottomPadding() + 3.0f,
                        mPaint);
            }
        }
    }

    public void setShowUnderline(boolean isShowUnderline) {
        this.isShowUnderline = isShowUnderline;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setUnderlineWidth(float width) {
        mStrokeWidth = width;
        mPaint.setStrokeWidth(width);
        invalidate();
    }
}
