/*
 * Draws a frosted-glass area behind a search view, plus a colour band along the bottom that
 * cross-fades from the previous colour to the current one. In each frame, onDrawFrame copies the
 * search view into searchBmp and draws the background view's area under it into realBgBmp. It then
 * paints the gradient band and calls createCutBlurView, which shrinks realBgBmp by BITMAP_SCALE,
 * tints and blurs it, cuts it to the search view's shape and scales it back. updateNewColor sets
 * the colours and starts the fade animation. The bitmaps are cached between frames until
 * releaseBitmap runs.
 */
package com.huawei.cit.widget.burringlinearlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.RequiresApi;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.R;

public class FuzzyImageView extends AniImageView {

    private static final String TAG = "SearchImageView";

    /**
     * Downsampling factor for the blur and colour-sampling bitmaps: for example, an 800x96 search
     * area gives a 100x12 mask.
     */
    private static final int BITMAP_SCALE = 8;

    /**
     * Animation id passed to both startAnimation and getCurValue, so both calls refer to the same
     * fade animation.
     */
    private static final int ANI_ID = 256;

    /**
     * Full alpha; the fade animation also runs from 0 up to this value.
     */
    private static final int MAX_ALPHA_LINEAR_COLOR = 255;

    private Paint linearColorPaint;

    private Paint bitmapCpyPaint;

    private Paint alphaPaint;

    private Matrix matrixScale;

    /**
     * Default height in pixels; onInit replaces it with the search_btn_height dimension.
     */
    private int bottomHeightLinearColor = 160; // 底部渐变色带高度

    /**
     * preColor and curColor hold 0 until a colour is set; drawLinearColor draws nothing while
     * either one is 0.
     */
    private int preColor = 0;

    private int curColor = 0;

    private Bitmap searchBmp = null;

    private Bitmap scaledBgBmp = null;

    private Bitmap realBgBmp = null;

    private Bitmap bmpMask = null;

    private Canvas bmpMaskCanvas = null;

    private Canvas realBgCanvas = null;

    /**
     * Position and size of the search view in its parent, captured only when searchBmp is rebuilt;
     * svWidth and svHeight must be positive before realBgBmp is created.
     */
    private int svleft = 0;

    private int svTop = 0;

    private int svWidth = 0;

    private int svHeight = 0;

    private OnGetSearchViewListener searchViewGetter;

    private OnGetBgViewListener bgViewGetter;

    /**
     * When false, onDrawFrame returns at once and draws nothing.
     */
    private boolean supportGossEffect = true;

    // 准备画笔

    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Paint used to draw bitmaps between the mask and the real canvases without a blend mode.
     */
    private Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FuzzyImageView(Context context) {
        super(context);
        init();
    }

    public FuzzyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuzzyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setViewListener(OnGetBgViewListener bgViewGetter, OnGetSearchViewListener searchViewGetter) {
        this.bgViewGetter = bgViewGetter;
        this.searchViewGetter = searchViewGetter;
    }

    public void init() {
        linearColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapCpyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        alphaPaint = new Paint();
        // Alpha 0x72 is 114 out of 255, so the search bitmap drawn last lets part of the frosted
        // area show through.
        alphaPaint.setAlpha(0x72);

        // 注意Mode.DST_IN这个模式
        bitmapCpyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // 设置抗失真
        linearColorPaint.setAntiAlias(true);
        bitmapCpyPaint.setAntiAlias(true);

        // init matrix
        matrixScale = new Matrix();
        // A 1/8 scale (0.125); updateNewColor(View) uses it to draw a view at one eighth of its
        // size before picking its colour.
        float scale = 1.0f / BITMAP_SCALE;
        matrixScale.setScale(scale, scale);
    }

    public boolean isSupportGossEffect() {
        return supportGossEffect;
    }

    /**
     * Needs realBgBmp and searchBmp to be ready; onDrawFrame makes sure searchBmp is not null
     * before calling this.
     */
    private void createCutBlurView(Canvas canvas, int tabHeight) {
        if (null == realBgBmp) {
            return;
        }
        if (null == bmpMask || bmpMask.isRecycled()) {
            // Integer division shrinks the real background: 1080x144 becomes 135x18. Clearing the
            // canvas makes the next step bind a new canvas to the new bitmap.
            bmpMask = Bitmap.createBitmap(realBgBmp.getWidth() / BITMAP_SCALE, realBgBmp.getHeight() / BITMAP_SCALE,
                    Bitmap.Config.ARGB_8888);
            bmpMaskCanvas = null;
        }

        // 将要模糊的view 画到bmpMaskCanvas 这个Canvas 上
        if (null == bmpMaskCanvas) {
            bmpMaskCanvas = new Canvas(bmpMask);
            bmpMaskCanvas.setDrawFilter(drawFilter);
        }
        bmpMaskCanvas.save();
        //realBgBmp整张作为源区域
        Rect rectBmpMaskCanvasSrcReal =
                new Rect(0, 0, realBgBmp.getWidth(), realBgBmp.getHeight());
        //bmpMask已经缩放了，是realBgBmp的1/BITMAP_SCALE
        Rect rectBmpMaskCanvasDst = new Rect(0, 0, bmpMask.getWidth(), bmpMask.getHeight());
        bmpMaskCanvas.drawBitmap(realBgBmp, rectBmpMaskCanvasSrcReal, rectBmpMaskCanvasDst, antiAliasPaint);

        // 在模糊的图片上加上颜色渐变
        int alphaGradColor = (int) getCurValue(ANI_ID, MAX_ALPHA_LINEAR_COLOR); // 取得以当前动画值为增量

        // The band's coordinates are shifted by the search view's offset so they match realBgBmp's
        // own origin, then divided by 8 inside drawLinearColor. With tabHeight 200, band 160 and
        // svTop 20, the band covers y 20 to 180, which becomes 2 to 22 in the mask.
        drawLinearColor(alphaGradColor, BITMAP_SCALE, bmpMaskCanvas, 0 - svleft,
                width - svleft, tabHeight - bottomHeightLinearColor - svTop,
                tabHeight - svTop);

        // The result is read back from bmpMask, so the blur works on that bitmap in place;
        // blurring at 1/8 size spreads the blur further once the mask is scaled back up.
        FastBlur.blur(bmpMask, 5, true);

        Rect rectBmpMaskCanvasSrcSearch = new Rect(0, 0, searchBmp.getWidth(), searchBmp.getHeight());
        rectBmpMaskCanvasDst = new Rect(0, 0, bmpMask.getWidth(), bmpMask.getHeight());
        bmpMaskCanvas.drawBitmap(searchBmp, rectBmpMaskCanvasSrcSearch, rectBmpMaskCanvasDst, bitmapCpyPaint);
        bmpMaskCanvas.restore();

        // 搜索栏的毛玻璃效果
        Rect dstRect = new Rect(svleft, height + svTop - tabHeight,
                svleft + realBgBmp.getWidth(),
                height + svTop - tabHeight + realBgBmp.getHeight());
        Rect srcRect = new Rect(0, 0, bmpMask.getWidth(), bmpMask.getHeight());
        canvas.drawBitmap(bmpMask, srcRect, dstRect, antiAliasPaint);
    }

    /*
     * 准备searchBmp,即搜索栏的实际图像，通过getDrawingCache获取并复制。
     *   比较耗时，所以只在为空或已回收时生成。
     * */
    private void createSearchMap() {
        // Building a copy from the drawing cache is costly, so it happens only when no usable copy
        // exists; the position fields are updated only here.
        if (null == searchBmp || searchBmp.isRecycled()) {
            if (null != searchViewGetter) {
                View searchView = searchViewGetter.onGetSearchView();
                svleft = searchView.getLeft();
                svTop = searchView.getTop();
                svWidth = searchView.getWidth();
                svHeight = searchView.getHeight();

                Bitmap tempBitmap;
                searchView.setDrawingCacheEnabled(true);
                searchView.buildDrawingCache();
                tempBitmap = searchView.getDrawingCache();
                if (null != tempBitmap && !tempBitmap.isRecycled()) {
                    // The copy is needed because the drawing cache is destroyed just below. If the
                    // cache is null, searchBmp stays null and onDrawFrame stops after drawing the
                    // band.
                    searchBmp = Bitmap.createBitmap(tempBitmap);
                }
                searchView.destroyDrawingCache();
            }
        }
    }

    /*
     * 在给定的画布上从startY到endY绘制纵向渐变色，先绘制preColor渐隐，再绘制curColor渐显，
     * 所有坐标都按scale缩小。
     */
    private void drawLinearColor(int curValue, int scale, Canvas canvas,
            int startX, int endX, int startY, int endY) {
        if (preColor == 0 || curColor == 0) {
            PhX.log().e(TAG, "preColor or curColor is zero");
            return;
        }
        // Integer division scales every edge down to match a canvas that is 1/scale of full size.
        startX = startX / scale;
        endX = endX / scale;
        startY = startY / scale;
        endY = endY / scale;
        // 构造一个线性渐变LinearGradient
        int preAlphaGradColor = curValue;

        // Both gradients run from fully transparent at the top to a bottom alpha. The previous
        // colour fades out as 255 minus the value while the current colour fades in with the
        // value: at 64 the bottoms are 191 and 64, and at 255 they are 0 and 255.
        int[] linearColor = new int[] {replaceAlpha(0, preColor),
                replaceAlpha(MAX_ALPHA_LINEAR_COLOR - preAlphaGradColor, preColor) };
        float[] linearPositon = new float[] { 0, 1 };
        // Both x values are 0, so the gradient changes only along y; the rectangle lies within
        // startY to endY, so the MIRROR tiling never shows.
        LinearGradient linearGradient = new LinearGradient(0, startY, 0, endY,
                linearColor, linearPositon, Shader.TileMode.MIRROR);
        linearColorPaint.setShader(linearGradient);
        canvas.drawRect(startX, startY, endX, endY, linearColorPaint);

        linearColor = new int[] { replaceAlpha(0, curColor),
                replaceAlpha(curValue, curColor) };
        linearPositon = new float[] { 0, 1 };
        linearGradient = new LinearGradient(0, startY, 0, endY,
                linearColor, linearPositon, Shader.TileMode.MIRROR);
        linearColorPaint.setShader(linearGradient);
        canvas.drawRect(startX, startY, endX, endY, linearColorPaint);
    }

    /*
     * 将给定的view 画到给定的画布上，这个画布通常是用来做粗糙模糊效果所用。
     */
    private boolean drawToCanvas(View view, Canvas canvas) {
        if (view == null || canvas == null) {
            return false;
        }
        view.draw(canvas); // 把view的背景及内容都画到canvas上
        return true;
    }

    /**
     * Keeps the RGB channels of baseColor and uses the given alpha instead.
     */
    private static int replaceAlpha(int alpha, int baseColor) {
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor),
                Color.blue(baseColor));
    }

    @Override
    public void onInit(Bundle savedInstance) {
        // 读取资源文件中的转换区域的高度
        bottomHeightLinearColor = getResources().getDimensionPixelSize(R.dimen.search_btn_height);
    }

    @Override
    public void onViewChanged() {
        // Drops every cached bitmap so the next frame rebuilds them from the changed views.
        releaseBitmap();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBitmap();
    }

    public void releaseBitmap() {
        // Each field is cleared before its bitmap is recycled. The bitmap create paths then see
        // null and also bind fresh canvases.
        Bitmap tmpValue = searchBmp;

        searchBmp = null;

        if (null != tmpValue) {
            tmpValue.recycle();
        }

        tmpValue = scaledBgBmp;
        scaledBgBmp = null;
        if (null != tmpValue) {
            tmpValue.recycle();
        }

        tmpValue = realBgBmp;
        realBgBmp = null;
        if (null != tmpValue) {
            tmpValue.recycle();
        }

        tmpValue = bmpMask;
        bmpMask = null;
        if (null != tmpValue) {
            tmpValue.recycle();
        }

        FastBlur.release();
    }

    @Override
    public void onDrawFrame(Canvas canvas) {
        if (!supportGossEffect) {
            return;
        }
        // Adds anti-aliasing and bitmap filtering to this frame's canvas.
        canvas.setDrawFilter(drawFilter);

        //准备搜索栏背景
        createSearchMap();

        // tabHeight stays 0 when there is no search view getter or the search view's parent is not
        // a View.
        int tabHeight = 0;
        if (null != searchViewGetter) {
            // 取搜索栏父布局的高度
            View view = searchViewGetter.onGetSearchView();
            ViewParent parentVp = view.getParent();
            if (parentVp instanceof View) {
                tabHeight = ((View) parentVp).getHeight();
            }
        }

        //准备搜索栏区域的真实背景
        if (null != bgViewGetter && svWidth > 0 && svHeight > 0) {
            // 准备一个和搜索栏一样大小的Canvas
            View bgView = bgViewGetter.onGetBgView();
            if (null == realBgBmp || realBgBmp.isRecycled()) {
                realBgBmp = Bitmap.createBitmap(svWidth, svHeight, Bitmap.Config.ARGB_8888);
                realBgCanvas = null;
            }

            if (null == realBgCanvas) {
                realBgCanvas = new Canvas(realBgBmp);

                // 抗锯齿
                realBgCanvas.setDrawFilter(drawFilter);
            }

            realBgCanvas.save();
            //往左偏移searchviewlayout的坐标值
            realBgCanvas.translate(-svleft, -svTop);

            boolean drawn = drawToCanvas(bgView, realBgCanvas);
            realBgCanvas.restore();
            // A failed draw recycles realBgBmp and clears it, so createCutBlurView returns early
            // and this frame shows no frosted area.
            if (!drawn) {
                if (realBgBmp != null) {
                    realBgBmp.recycle();
                    realBgBmp = null;
                }
            }
        }

        // 在view底部加渐变色
        int alphaGradColor = (int) getCurValue(ANI_ID, MAX_ALPHA_LINEAR_COLOR); // 取得以当前动画值为增量
        // Uses scale 1 because this canvas is full size; the band covers the bottom
        // bottomHeightLinearColor pixels.
        drawLinearColor(alphaGradColor, 1, canvas, 0, width,
                height - bottomHeightLinearColor, height);

        if (null == searchBmp) {
            PhX.log().e(TAG, "searchBmp is null");
            canvas.save();
            canvas.restore();
            return;
        }
        createCutBlurView(canvas, tabHeight);

        // 最后把搜索栏绘制在最上层
        canvas.drawBitmap(searchBmp, svleft, height + svTop - tabHeight, alphaPaint);
    }

    /*
     * 更新当前颜色：与上次相同则返回0；否则以上次颜色（首次时为新颜色）作为preColor，
     * 重新开始渐变动画，并返回新颜色
     */
    public int updateNewColor(int newColor) {
        // Returns 0 when the colour did not change, and then the animation is not restarted. On
        // the first colour, preColor becomes the new colour too, so the first fade goes from one
        // colour to itself.
        int tmpColor = curColor;
        curColor = newColor;
        if (tmpColor == curColor) {
            return 0;
        }
        if (tmpColor == 0) {
            tmpColor = curColor;
        }
        preColor = tmpColor;
        startAniAction();
        return curColor;
    }

    /**
     * Same flow as the int version, except that an unchanged colour returns that colour instead of
     * 0.
     */
    public int updateNewColor(Bitmap colorBitmap) {
        int tmpColor = curColor;
        curColor = AniUtils.getDominantColor(colorBitmap);
        if (tmpColor == curColor) {
            return tmpColor;
        }
        if (tmpColor == 0) {
            tmpColor = curColor;
        }
        preColor = tmpColor;
        startAniAction();
        return curColor;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int updateNewColor(View view) {
        if (view != null && isAttachedToWindow()) {
            // The view is drawn at 1/8 size through matrixScale, so a 1080x1920 view gives a
            // 135x240 sample. A view smaller than 8 pixels on either side gives 0.
            int w = view.getWidth() / BITMAP_SCALE;
            int h = view.getHeight() / BITMAP_SCALE;
            if (w <= 0 || h <= 0) {
                PhX.log().e(TAG, "width low zero or height low zero");
                return 0;
            }
            // The sample bitmap is reused across calls while it is not recycled.
            if (null == scaledBgBmp || scaledBgBmp.isRecycled()) {
                scaledBgBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(scaledBgBmp);
            canvas.setDrawFilter(drawFilter);

            canvas.setMatrix(matrixScale);
            if (drawToCanvas(view, canvas)) {
                return updateNewColor(scaledBgBmp);
            }
        } else {
            PhX.log().e(TAG, "view is null");
        }
        return 0;
    }

    /**
     * Fades the value from 0 to 255 over 1000 ms with no delay and no repeat; each colour change
     * restarts it under the same id.
     */
    public void startAniAction() {
        AniParams aniParams = new AniParams();
        aniParams.setStartValue(0);
        aniParams.setEndValue(MAX_ALPHA_LINEAR_COLOR);
        aniParams.setDuration(1000);
        aniParams.setStartDelay(0);
        startAnimation(ANI_ID, aniParams);
    }

    public void setSupportGossEffect(boolean supportGossEffect) {
        this.supportGossEffect = supportGossEffect;
    }

    //对应要获取的控件
    public interface OnGetSearchViewListener {
        public View onGetSearchView();
    }


    //对应获取背景控件的listener
    public interface OnGetBgViewListener {
        public View onGetBgView();
    }
}
