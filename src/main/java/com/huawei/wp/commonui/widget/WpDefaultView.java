/*
 * Shows an empty-state panel of an image, a tip text and a reload text, inflated from one layout
 * into this ConstraintLayout. The two XML constructors first read the type code and reload
 * visibility from attributes; then every constructor inflates the layout, applies that reload
 * visibility and then applies the type's image and tip. Each type branch also sets the reload
 * visibility, so at construction the type decides it and only LOAD_FAILED shows reload. Setters
 * change single parts afterwards, while setViewType reapplies the whole type and replaces earlier
 * custom text, image and visibility.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;

/**
 * 空页面处理
 *
 */
public class WpDefaultView extends ConstraintLayout {
    /**
     * 无权限 type
     */
    public static final int NO_PERMISSION = 1;
    /**
     * 搜索无结果 type
     */
    public static final int SEARCH_NO_RESULT = 2;
    /**
     * 加载失败 type
     */
    public static final int LOAD_FAILED = 3;
    /**
     * 没有通知 type
     */
    public static final int NO_NOTIFICATION = 4;
    /**
     * 无收藏 type
     */
    public static final int NO_COLLECTION = 5;
    /**
     * 搜索无人员 type
     */
    public static final int SEARCH_NO_PEOPLE = 6;

    //type
    public int mViewType = NO_PERMISSION;
    //提示内容 textview
    public TextView mTipTv;
    //刷新 textview
    public TextView mReloadTv;
    //提示图标 imageview
    public ImageView mImageIV;
    //是否展示刷新 默认不展示
    public int isShowReload = View.GONE;

    public WpDefaultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrData(context, attrs);
        initView(context);
    }

    public WpDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrData(context, attrs);
        initView(context);
    }

    /**
     * Without attributes the fields keep their initial values, so the view shows the NO_PERMISSION
     * look with reload hidden.
     */
    public WpDefaultView(Context context) {
        super(context);
        initView(context);
    }

    private void getAttrData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WpDefaultView);

        // When the attribute is missing the type becomes -1, which falls to the default branch and
        // looks the same as NO_PERMISSION.
        mViewType = typedArray.getInt(R.styleable.WpDefaultView_ViewType, -1);
        // Read as a raw View visibility constant such as VISIBLE, INVISIBLE or GONE and later
        // passed straight to the reload text.
        isShowReload = typedArray.getInt(R.styleable.WpDefaultView_ReloadVisibility, View.GONE);

        // Returns the array to the system pool; it must not be read after this, so both values are
        // copied into fields first.
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Attaching to this view makes the layout's children children of this widget, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_wp_default_view, this, true);
        mImageIV = findViewById(R.id.iv_default_page_image);
        mTipTv = findViewById(R.id.tv_default_page_tip);
        mReloadTv = findViewById(R.id.tv_default_page_reload);
        setupReloadButton();
        setupAccordingType();
    }

    /**
     * Each branch sets all three parts, so switching types never leaves anything of the previous
     * type behind; the image goes in as a background, not as the ImageView source.
     */
    private void setupAccordingType() {
        switch (mViewType) {
            case NO_PERMISSION:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_permission);
                mTipTv.setText(R.string.wp_default_no_permission);
                mReloadTv.setVisibility(GONE);
                break;
            case SEARCH_NO_RESULT:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_search_result);
                mTipTv.setText(R.string.wp_default_search_no_result);
                mReloadTv.setVisibility(GONE);
                break;
            case LOAD_FAILED:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_load_failed);
                mTipTv.setText(R.string.wp_default_load_failed);
                mReloadTv.setVisibility(VISIBLE);
                break;
            case NO_NOTIFICATION:
                // NO_NOTIFICATION and NO_COLLECTION share this image and differ only in tip text.
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_data);
                mTipTv.setText(R.string.wp_default_no_data);
                mReloadTv.setVisibility(GONE);
                break;
            case NO_COLLECTION:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_data);
                mTipTv.setText(R.string.wp_default_no_collection);
                mReloadTv.setVisibility(GONE);
                break;
            case SEARCH_NO_PEOPLE:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_search_result);
                mTipTv.setText(R.string.wp_default_search_no_people);
                mReloadTv.setVisibility(GONE);
                break;
            default:
                mImageIV.setBackgroundResource(R.mipmap.wp_default_no_permission);
                mTipTv.setText(R.string.wp_default_no_permission);
                mReloadTv.setVisibility(GONE);
        }
    }

    private void setupReloadButton() {
        mReloadTv.setVisibility(isShowReload);
    }

    /**
     * 设置显示类型
     */
    public void setViewType(int type) {
        // Call this before setTipText, setTipImg or setReloadVisibility, since it overwrites all
        // three.
        mViewType = type;
        setupAccordingType();
    }

    /**
     * 设置提示文字
     */
    public void setTipText(@StringRes int idRes) {
        mTipTv.setText(idRes);
    }

    /**
     * 设置提示文字
     */
    public final void setTipText(CharSequence str) {
        mTipTv.setText(str);
    }

    /**
     * 设置提示图标
     */
    public void setTipImg(@DrawableRes int idRes) {
        // Uses the same background slot as the type branches, so a later setViewType replaces this
        // image.
        mImageIV.setBackgroundResource(idRes);
    }

    /**
     * 是否展示重新加载按钮
     */
    public void setReloadVisibility(int visibility) {
        mReloadTv.setVisibility(visibility);
    }

    /**
     * 重新加载按钮文案
     */
    public void setReloadText(@StringRes int idRes) {
        mReloadTv.setText(idRes);
    }

    /**
     * 设置重新加载按钮 文案
     */
    public final void setReloadText(CharSequence str) {
        mReloadTv.setText(str);
    }

    /**
     * 重新加载按钮点击事件
     */
    public void setOnReloadClickListener(@Nullable OnClickListener listener) {
        // The listener gets taps only while the reload text is visible, which after construction
        // is only for LOAD_FAILED.
        mReloadTv.setOnClickListener(listener);
    }
}
