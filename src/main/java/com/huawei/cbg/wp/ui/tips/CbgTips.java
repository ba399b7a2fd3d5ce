/*
 * Builds a horizontal tip bar by inflating a layout into itself, then styles it from the tipType
 * and tipText XML attributes. The constructor runs initView before initAttrs, because initAttrs
 * writes to the child views that initView looks up. The tip type picks the text colour, the bar
 * background and the close icon. setText lets callers replace the main text afterwards without
 * changing that styling.
 */
package com.huawei.cbg.wp.ui.tips;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

/**
 * This class is Tips.
 *
 */
public class CbgTips extends LinearLayout {
    public TextView mText;

    public ImageView mImage;

    public TextView mSubText;

    public CbgTips(Context context) {
        this(context, null);
    }

    public CbgTips(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: initAttrs dereferences mText, mImage and mSubText, which are only
        // assigned in initView, so swapping these calls would throw a NullPointerException.
        initView(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CbgTips);
        if (ta != null) {
            String type = ta.getString(R.styleable.CbgTips_tipType);
            String text = ta.getString(R.styleable.CbgTips_tipText);
            // The type is compared as a string ("0" to "3"). A missing or unknown type matches no
            // branch, so the bar keeps the surface background from initView and the text colour
            // from the layout.
            if ("0".equals(type)) { // Normal
                mText.setTextColor(context.getResources().getColor(R.color.cbg_color_gray_6));
                setBackgroundResource(R.color.cbg_color_gray_2);
                mImage.setBackgroundResource(R.mipmap.cbg_drawable_tip_normal_close);
            } else if ("1".equals(type)) { // Normal-has-subtext
                mText.setTextColor(context.getResources().getColor(R.color.cbg_color_gray_6));
                mSubText.setVisibility(VISIBLE);
                setBackgroundResource(R.color.cbg_color_gray_2);
                mImage.setBackgroundResource(R.mipmap.cbg_drawable_tip_normal_close);
            } else if ("2".equals(type)) { // Error
                mText.setTextColor(context.getResources().getColor(R.color.cbg_textColorError));
                setBackgroundResource(R.color.cbg_color_15);
            } else if ("3".equals(type)) { // Highlight
                mText.setTextColor(context.getResources().getColor(R.color.cbg_textColorLink));
                setBackgroundResource(R.color.cbg_color_14);
                mImage.setBackgroundResource(R.mipmap.cbg_drawable_tip_highlight_close);
            }

            // The tip text is applied whatever the type, and is null when the attribute is absent.
            mText.setText(text);
            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used once recycled.
            ta.recycle();
        }
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.cbg_colorSurface);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_26)));
        int paddingWidthHorizontal = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_15);
        int paddingHeightVertical = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_5);
        setPadding(paddingWidthHorizontal, paddingHeightVertical, paddingWidthHorizontal, paddingHeightVertical);

        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_tips, this, true);
        mText = findViewById(R.id.tips_text);
        mSubText = findViewById(R.id.tips_subtext);
        mImage = findViewById(R.id.tips_img);
    }

    public void setText(String text) {
        if (mText != null) {
            mText.setText(text);
        }
    }
}
