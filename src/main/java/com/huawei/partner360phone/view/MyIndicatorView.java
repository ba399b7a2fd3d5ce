/*
 * Draws a row of page dots in which the selected entry is a rounded pill twice as wide as a dot.
 * The constructor reads margin, count, colours, index and size from the styleable attributes.
 * onMeasure sizes the view from those values. onDraw lays the row out around the horizontal
 * centre. setIndex changes the selection and redraws. The other setters only change fields, so
 * their effect appears on the next draw.
 */
package com.huawei.partner360phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360phone.R;

/**
 * 圆点
 */
public class MyIndicatorView extends View {

    private static final String TAG = "MyIndicatorView";
    private int indicatorNumber;        // 一共多少个大图
    private int indicatorMargin;        // 圆圈间距
    private int indicatorSize;          // 圆圈大小
    /**
     * Attributes that are absent keep these initial values: 1 here and 0 for the other ints and
     * colours.
     */
    private int indicatorIndex = 1;     // 当前选中的序号
    private int UnselectColor;
    private int SelectColor;
    private int startX, startY;
    private int centerX;
    private Paint paint = new Paint();

    public MyIndicatorView(Context context) {
        this(context, null);
    }

    public MyIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 增加样式
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 属性样式
     */
    public MyIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);   // 设置画笔抗锯齿
        paint.setColor(Color.BLACK); // 设置画笔颜色
        paint.setStrokeWidth(20f); // 宽度
        paint.setStyle(Paint.Style.FILL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyIndicatorView, defStyleAttr, 0);
        int n = a.getIndexCount();
        // getIndexCount and getIndex cover only attributes actually present, so the default values
        // passed to the getters below are used just for those indices.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // attribute indices within R.styleable.MyIndicatorView
            switch (attr) {
                case 0:
                    indicatorMargin = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
                    break;
                case 1:
                    indicatorNumber = a.getInt(attr, 4);
                    break;
                case 2:
                    SelectColor = a.getColor(attr, 0xffffffff);
                    break;
                case 3:
                    indicatorIndex = a.getInt(attr, 0);
                    break;
                case 4:
                    indicatorSize = a.getDimensionPixelOffset(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
                    break;
                case 5:
                    UnselectColor = a.getColor(attr, 0xff000000);
                    break;
                default:
                    // An index outside 0–5 is only logged; no field changes.
                    PhX.log().e(TAG, "MyIndicatorView no matching style");
                    break;
            }
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        // Dots span startY to startY + 2 * indicatorSize, which centres them vertically.
        startY = getHeight() / 2 - indicatorSize;
        // With size 12 and margin 12, four dots give startX = centerX - 12 - 24 - 12 = centerX -
        // 48, and three dots give centerX - 12 - 24 = centerX - 36.
        if (indicatorNumber % 2 == 0) {
            startX = centerX - (indicatorNumber / 2 - 1 ) * indicatorMargin - (indicatorNumber / 2) * indicatorSize - indicatorSize;
        } else {
            startX = centerX - (indicatorNumber / 2) * indicatorMargin - (indicatorNumber / 2 + 1 ) * indicatorSize;
        }

        // startX1 is a cursor that moves 2 * size + margin per entry. Dots before the selection
        // are drawn one radius left of it, dots after it one radius right, and the pill spans ±2 *
        // size around it. Trace with centerX 100, size 12, margin 12, four dots and index 1:
        // circle 28–52, pill 64–112, circle 124–148, circle 160–184, so each gap is 12.
        int startX1 = startX;

        for (int i = 0; i < indicatorNumber; i++) {
            if (indicatorIndex == i) {
                // 当前页面选择
                paint.setColor(SelectColor);
                // 四个参数：圆角矩形左边 顶边 右边 底边 两个r大小：
                canvas.drawRoundRect(startX1 - indicatorSize * 2, startY, startX1 + indicatorSize * 2, startY + indicatorSize * 2, 10, 10, paint);
                startX1 += indicatorSize * 2 + indicatorMargin;
            } else if (i < indicatorIndex){
                paint.setColor(UnselectColor);
                // Shifted left by one radius to leave room for the pill's extra width.
                canvas.drawCircle(startX1 - indicatorSize, startY + indicatorSize, indicatorSize, paint);
                startX1 += indicatorSize * 2 + indicatorMargin;
            } else {
                paint.setColor(UnselectColor);
                canvas.drawCircle(startX1 + indicatorSize, startY + indicatorSize, indicatorSize, paint);
                startX1 += indicatorSize * 2 + indicatorMargin;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightmeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightmeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightmeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightmeasureSpec);

        int width, height;
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                // Desired width here is margin + horizontal padding + one dot, e.g. 12 + 0 + 24 = 36;
                // for AT_MOST it is the whole row of dots, the wider selected one and the margins.
                // EXACTLY takes the larger of that and the spec, AT_MOST the smaller.
                width = Math.max(indicatorMargin + getPaddingLeft() + getPaddingRight() + indicatorSize * 2, widthSpecSize);
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(indicatorNumber * (indicatorMargin + indicatorSize * 2) + getPaddingLeft() + getPaddingRight() + indicatorSize * 2, widthSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = indicatorMargin + getPaddingLeft() + getPaddingRight() + indicatorSize * 2;
                break;
            default:
                width = 0;
                break;
        }
        // Height is one dot diameter plus vertical padding, e.g. 24 with size 12 and no padding.
        // EXACTLY takes the larger of that and the spec, AT_MOST the smaller.
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                height = Math.max(indicatorSize * 2 + getPaddingBottom() + getPaddingTop(), heightSpecSize);
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(indicatorSize * 2 + getPaddingBottom() + getPaddingTop(), heightSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = indicatorSize * 2 + getPaddingBottom() + getPaddingTop();
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setIndex(int index) {
        // Any index at or past the count wraps to the first dot. A negative index matches no
        // entry, so every entry is drawn as a plain circle.
        if (index >= indicatorNumber) {
            indicatorIndex = 0;
        } else {
            indicatorIndex = index;
        }
        this.invalidate();
    }

    public void setIndicatorNumber(int number) {
        indicatorNumber = number;
    }

    public void setSelectColor(int color) {
        SelectColor = color;
    }

    public void setUnselectColor(int color) {
        UnselectColor = color;
    }
}
