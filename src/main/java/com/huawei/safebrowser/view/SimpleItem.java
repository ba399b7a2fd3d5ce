/*
 * Settings-style row with a title and an optional right icon, both configured from
 * BrowserSimpleItem XML attributes. The constructor only reads the attributes and inflates the row
 * layout into itself. onFinishInflate later binds the child views and applies the stored values.
 * The setters therefore need the row to have been inflated from XML, because mTitleView and
 * mRightIconView stay null otherwise.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.safebrowser.R;

public class SimpleItem extends RelativeLayout {
    public TextView mTitleView;
    public ImageView mRightIconView;
    public Drawable mRightDrawable;
    public String mTitleStr;
    public float mTitleTextSize;
    public ColorStateList mTitleTextColor;
    public Context mContext;

    public SimpleItem(Context context) {
        this(context, null);
    }

    public SimpleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimpleItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrowserSimpleItem, defStyleAttr, 0);
        if (typedArray != null) {
            mTitleStr = typedArray.getString(R.styleable.BrowserSimpleItem_BrowserBrTitleText);
            // A missing size attribute reads as 0, which initTitle takes to mean that the layout's
            // own text size is kept.
            mTitleTextSize = typedArray.getFloat(R.styleable.BrowserSimpleItem_BrowserBrTitleTextSize, 0);
            mTitleTextColor = typedArray.getColorStateList(R.styleable.BrowserSimpleItem_BrowserBrTitleTextColor);
            mRightDrawable = typedArray.getDrawable(R.styleable.BrowserSimpleItem_BrowserBrRightImg);
            LayoutInflater.from(context).inflate(R.layout.browser_simple_item, this, true);
            typedArray.recycle();
        }
    }

    private void initTitle() {
        mTitleView = (TextView) findViewById(R.id.item_title);
        // An empty or missing title leaves the view with the layout's own text and visibility.
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleView.setText(mTitleStr);
            mTitleView.setVisibility(VISIBLE);
        }
        if (mTitleTextSize != 0) {
            // The one-argument setTextSize treats the value as sp, whereas setTitleTextSize uses
            // pixels. A 16 from XML means 16 sp, while 16 passed to the setter means 16 px.
            mTitleView.setTextSize(mTitleTextSize);
        }
        if (mTitleTextColor != null) {
            mTitleView.setTextColor(mTitleTextColor);
        }
    }

    private void initRightIcon() {
        mRightIconView = (ImageView) findViewById(R.id.item_more);
        if (mRightDrawable != null) {
            mRightIconView.setImageDrawable(mRightDrawable);
            mRightIconView.setVisibility(VISIBLE);
        } else {
            // Without a drawable the icon is GONE, so it takes no space in the row.
            mRightIconView.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();
        initTitle();
        initRightIcon();
    }

    public void setRightIcon(Drawable drawable) {
        mRightDrawable = drawable;
        if (drawable != null) {
            mRightIconView.setImageDrawable(drawable);
            mRightIconView.setVisibility(VISIBLE);
        } else {
            mRightIconView.setVisibility(GONE);
        }
    }

    public void setTitleStr(String title) {
        // Null or empty titles are ignored, so this method cannot clear an existing title.
        if (!TextUtils.isEmpty(title)) {
            mTitleStr = title;
            mTitleView.setText(mTitleStr);
        }
    }

    public void setTitleTextSize(float dimension) {
        mTitleTextSize = dimension;
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
    }
}
