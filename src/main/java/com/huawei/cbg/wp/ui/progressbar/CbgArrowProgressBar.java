/*
 * Horizontal progress bar with a small triangular marker above it. onDraw fills the area below the
 * marker band with the background color, overlays the filled part for progress/max, and, when
 * timePercent is positive, draws the triangle at timePercent/max of the width. The triangle is
 * colored by whether progress has reached that point. Color fields hold resource ids that are
 * resolved on every draw. setProgress redraws at once, while setTimePercent only stores the value
 * until the next draw.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;

public class CbgArrowProgressBar extends View {

    /**
     * 最大进度
     */
    public int max;

    /**
     * 当前的进度
     */
    public int progress;

    /**
     * 时间进度百分比
     */
    public int timePercent = 100;

    /**
     * 进度条的高度
     */
    public int progressBarHeight;

    /**
     * 三角形的宽度
     */
    public int triangleWidth;

    /**
     * 三角形的高度
     */
    public int triangleHeight;

    /**
     * 画笔类
     */
    public Paint mPaint = null;

    /**
     * 实际完成进度颜色
     */

    public int realProgressColor = R.color.cbg_color_progress_bar;

    /**
     * 进度条背景颜色
     */
    public int progressBgColor = R.color.cbg_color_progress_bg;

    /**
     * Told the marker's apex x each time the triangle is drawn.
     */
    public MoveCallback callBack;

    /**
     * Reads max and progress from attrs; the sizes are fixed dp values converted to pixels.
     */
    public CbgArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas, Point xy0, Point xy1) {
        mPaint.setColor(getResources().getColor(progressBgColor));
        canvas.drawRect(new RectF(xy0.x, xy0.y, xy1.x, xy1.y), mPaint);
    }

    private void drawPath(Canvas canvas, double realPercent) {

        // The marker uses the same max as progress, so both share one scale.
        double percent = (double) timePercent / max;
        // 三角形顶点不越过左边界
        int realX = (int) (getWidth() * percent);
        // The apex is shifted left by triangleWidth so the right corner stays inside at 100%, and
        // clamped to triangleWidth so the left corner never goes below 0. Example with width 400,
        // max 100 and triangleWidth 8: timePercent 50 gives 200-8=192; timePercent 3 gives 12, and
        // 12-8 is below 8, so the apex is 8.
        if (realX - triangleWidth < triangleWidth) {
            realX = triangleWidth;
        } else {
            realX = realX - triangleWidth;
        }

        // The marker shows the fill color once actual progress reaches the time position, and the
        // background color before that.
        if (realPercent >= percent) {
            mPaint.setColor(getResources().getColor(realProgressColor));
        } else {
            mPaint.setColor(getResources().getColor(progressBgColor));
        }

        Path path = new Path();
        path.moveTo(realX, 0);
        path.lineTo(realX - triangleWidth, triangleHeight);
        path.lineTo(realX + triangleWidth, triangleHeight);
        path.close();
        canvas.drawPath(path, mPaint);

        if (null != callBack) {
            callBack.getMoveX(realX);
        }
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    private void drawProgressBar(Canvas canvas, Point xy0, Point xy1, double percent) {

        mPaint.setColor(getResources().getColor(realProgressColor));

        // The fill runs from x 0 to width times progress/max.
        int realX = (int) (xy1.x * percent);
        canvas.drawRect(new RectF(xy0.x, xy0.y, realX, xy1.y), mPaint);
    }

    private void init(AttributeSet attrs) {

        triangleHeight = DensityUtil.dp2px(getContext(), 4.33);
        triangleWidth = DensityUtil.dp2px(getContext(), 4.0F);
        progressBarHeight = DensityUtil.dp2px(getContext(), 5.0F);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CbgArrowProgressBar);
        max = typedArray.getInteger(R.styleable.CbgArrowProgressBar_max, 100);
        progress = typedArray.getInteger(R.styleable.CbgArrowProgressBar_progress, 0);
        typedArray.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 进度条起点
        Point xy0 = new Point(0, triangleHeight);
        // 进度条终点
        Point xy1 = new Point(getWidth(), getHeight());
        double percent = (double) progress / max;
        // 绘制背景
        drawBg(canvas, xy0, xy1);

        // 绘制进度条
        drawProgressBar(canvas, xy0, xy1, percent);

        // A timePercent of zero or less, such as the -1 fallback, hides the marker.
        if (timePercent > 0) {
            // 绘制三角
            drawPath(canvas, percent);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the parent fixes the height, it is the triangle band plus the bar plus the top
        // and bottom padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = triangleHeight + progressBarHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setCallBack(MoveCallback callBack) {
        this.callBack = callBack;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * There is no invalidate here, so the value only appears on the next draw.
     */
    public void setTimePercent(int percent) {
        this.timePercent = percent;
    }

    public interface MoveCallback {

        void getMoveX(int x);
    }
}
