/*
 * Draws one long repeated line of text many times across the view at a random tilt, as a watermark
 * overlay. Each constructor picks the angle and loads the spacer string, then init reads the XML
 * attributes and builds the repeated text. Each setter stores or converts its value and calls
 * invalidate so the view is redrawn. onDraw rotates the canvas and draws the same string on
 * successive rows, shifted by a fresh random offset on every draw.
 */
package com.huawei.cit.widget.secure;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.encrypt.aes.crypt.CommCryptUtil;
import com.huawei.cit.PxActionTracker;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class WaterMarkView extends View {
    private static final float WATER_TEXT_SIZE_MAX = 20.0f;
    private static final float WATER_TEXT_SIZE_MIN = 8.0f;
    private static final float WATER_TEXT_SIZE_DEFAULT = 14.0f;
    private static final int WATER_TEXT_COLOR_DEFAULT = 0xFF000000;
    /**
     * Shared by all instances; it supplies each view's tilt and the per-draw row offset.
     */
    private static final SecureRandom RND = CommCryptUtil.getSecureRandom();

    private final float mDegree;
    private Paint mTextPaint;
    private String waterText;
    private float waterTextSize;
    private int waterTextColor;
    private SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Context context;
    String textEmpty, textEmptyTotal;

    public WaterMarkView(Context context) {
        super(context);
        // The magnitude lies in [30, 40) degrees with a random sign; for example, nextFloat 0.5
        // with nextBoolean false gives (30 + 5) * -1 = -35.
        mDegree = (30+RND.nextFloat()*10) * (RND.nextBoolean() ? 1 : -1);
        mTextPaint = new Paint();
        textEmpty = getResources().getString(R.string.text_empty);
        this.context = context;
        init(null);
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDegree = (30+RND.nextFloat()*10) * (RND.nextBoolean() ? 1 : -1);
        mTextPaint = new Paint();
        textEmpty = getResources().getString(R.string.text_empty);
        this.context = context;
        init(attrs);
    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDegree = (30+RND.nextFloat()*10) * (RND.nextBoolean() ? 1 : -1);
        mTextPaint = new Paint();
        textEmpty = getResources().getString(R.string.text_empty);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.secure.WaterMarkView");
        // Six copies of the spacer string separate each repetition of the text.
        textEmptyTotal = textEmpty + textEmpty + textEmpty + textEmpty + textEmpty + textEmpty;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView);
        waterText = ta.getString(R.styleable.WaterMarkView_waterText);
        waterTextSize = ta.getDimension(R.styleable.WaterMarkView_waterTextSize, WATER_TEXT_SIZE_DEFAULT);
        waterTextColor = ta.getColor(R.styleable.WaterMarkView_waterTextColor, WATER_TEXT_COLOR_DEFAULT);
        Date date = new Date();
        StringBuilder stringBuilder = new StringBuilder();
        // Fifteen repetitions make up one row; with no waterText attribute, each repetition is the
        // literal "userName" followed by the construction-time date and minute.
        for (int i = 0; i < 15; i++) {
            if (TextUtils.isEmpty(waterText)) {
                stringBuilder.append("userName").append("  ").append(sTimeFormat.format(date)).append(textEmptyTotal);
            } else {
                stringBuilder.append(waterText).append(textEmptyTotal);
            }
        }

        waterText = stringBuilder.toString();
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(waterTextColor);
        canvas.rotate(mDegree);
        mTextPaint.setTextSize(waterTextSize);
        float rnd = RND.nextFloat();
        float y = 0;
        if (mDegree <= 0) {
            y = -500;
        }
        // Each row starts left of the view by its width plus 700 to 750 px; for example, width
        // 1080 and rnd 0.4 give x = -1080 - 700 - 20 = -1800.
        float x = -getWidth() - 700 - 50f * rnd;
        int i = -20;
        // Rows are drawn at baseline size*(5i + rnd/1.5) from i = -20, while the stop test uses
        // size*(2i + rnd/2). With size 14, height 1000 and rnd 0, the loop ends once 28i >= 1300,
        // so the last row drawn is at i = 47.
        while (y < getHeight() + 300) {
            canvas.drawText(waterText, x, waterTextSize * (5f * i + rnd / 1.5f), mTextPaint);
            y = waterTextSize * (2f * i + rnd / 2);
            i++;
        }

    }

    /**
     * 设置水印文字
     */
    public void setWaterText(String waterText) {
        // Null, empty or whitespace-only text keeps the previous repeated text, though the view is
        // still invalidated.
        if (!TextUtils.isEmpty(waterText) && !TextUtils.isEmpty(waterText.trim())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 15; i++) {
                stringBuilder.append(waterText).append(textEmptyTotal);
            }
            this.waterText = stringBuilder.toString();
        }
        invalidate();
    }

    /**
     * 设置水印字体大小
     */
    public void setWaterTextSize(float waterTextSize) {
        // Out-of-range sizes fall back to 14 before the sp conversion; for example, 25 becomes 14
        // sp, which is stored as 28 px at a scaled density of 2.
        if (waterTextSize > WATER_TEXT_SIZE_MAX || waterTextSize < WATER_TEXT_SIZE_MIN) {
            waterTextSize = WATER_TEXT_SIZE_DEFAULT;
        }
        this.waterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, waterTextSize,
                context.getResources().getDisplayMetrics());
        invalidate();
    }

    /**
     * 设置水印字体颜色
     */
    public void setWaterTextColor(int waterTextColor) {
        // The color is stored as given, including its alpha byte, and onDraw applies it to the
        // paint on the next draw.
        this.waterTextColor = waterTextColor;
        invalidate();
    }

    /**
     * Alpha is currently ignored.
     */
    public void setWaterTextAlpha(int alpha) {
    }
}
