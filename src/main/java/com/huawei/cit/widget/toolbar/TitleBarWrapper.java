/*
 * Wraps a Toolbar whose layout holds custom title, subtitle, right-icon and container views, which
 * are looked up once in the constructor and then changed through setters. The Toolbar's own title
 * is blanked so only the custom title view shows text. The title setters that take resource ids
 * turn 0 into null and delegate to the String version, which hides the subtitle when it is empty.
 * MenuItemClickListener is the callback type that CITMenuPopupWindow invokes on a row tap.
 */
package com.huawei.cit.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.huawei.cit.widget.R;

/**
 * 标题栏工具类
 *
 */
public class TitleBarWrapper {

    /**
     * 获取标题栏右侧按钮
     *
     * @return {@link ImageView}
     */
    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * 设置右侧按钮的图片以及点击事件
     *
     * @param id       ID
     * @param listener 点击事件监听
     */
    public void setRightImageViewIconAndListener(@DrawableRes int id, View.OnClickListener listener) {
        rightImageView.setImageResource(id);
        // Visibility is forced on so that the icon shows once it is set, whatever its visibility
        // was before.
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(listener);
    }

    /**
     * 构造方法
     *
     * @param toolbar 自定义标题栏
     */
    public TitleBarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Blanks the Toolbar's built-in title so it does not show beside the custom title view.
        toolbar.setTitle("");
        titleView = findViewFromToolbarById(R.id.title);
        subTitleView = findViewFromToolbarById(R.id.subTitle);
        rightImageView = findViewFromToolbarById(R.id.right_icon);
        // Each lookup must find its id in the toolbar's layout, because the setters use these
        // fields without null checks.
        linearLayout = findViewFromToolbarById(R.id.select_container);
    }

    /**
     * 根据ID获取控件
     *
     * @param id ID
     * @param <T> 泛型
     * @return 控件
     */
    @SuppressWarnings("unchecked")
    private <T> T findViewFromToolbarById(@IdRes int id) {

        // Unchecked cast: a view of the wrong type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) toolbar.findViewById(id);
    }

    /**
     * 添加控件
     *
     * @param view 控件
     * @param params 参数
     */
    public void addView(View view, ViewGroup.LayoutParams params) {
        toolbar.addView(view, params);
    }

    /**
     * 在右侧控件左边添加控件
     *
     * @param view   控件
     * @param params 参数
     */
    public void addViewToLeftOfRightView(View view, ViewGroup.LayoutParams params) {
        // Made visible on each add, so added views appear whatever the container's prior
        // visibility was.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.addView(view, params);
    }

    /**
     * 获取标题栏
     *
     * @return {@link Toolbar}
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 设置标题栏导航图标
     *
     * @param navigationDrawable      图标
     * @param navigationOnClickListener 点击监听
     */
    public void setNavigationIconAndListener(@DrawableRes int navigationDrawable,
                                             View.OnClickListener navigationOnClickListener) {
        toolbar.setNavigationIcon(navigationDrawable);
        toolbar.setNavigationOnClickListener(navigationOnClickListener);
    }

    /**
     * 标题栏名称设置
     *
     * @param title    标题栏名称
     * @param subtitle 子标题名称
     */
    public void setTitle(@StringRes int title, @StringRes int subtitle) {
        Context context = toolbar.getContext();
        String titleStr = null;
        String subTitleStr = null;
        // Resource id 0 means none: for example, setTitle(R.string.a, 0) shows the title and, with
        // a null subtitle, hides the subtitle view.
        if (title != 0) {
            titleStr = context.getString(title);
        }
        if (subtitle != 0) {
            subTitleStr = context.getString(subtitle);
        }
        setTitle(titleStr, subTitleStr);
    }

    /**
     * 字体颜色设置
     *
     * @param textColor        标题栏颜色
     * @param subTitleTextColor 子标题颜色
     */
    public void setTitleColor(@ColorRes int textColor, @ColorRes int subTitleTextColor) {
        Context context = titleView.getContext();
        Resources resources = context.getResources();
        // The arguments are color resource ids resolved through the title view's resources, not
        // color values.
        titleView.setTextColor(resources.getColor(textColor));
        subTitleView.setTextColor(resources.getColor(subTitleTextColor));

    }

    /**
     * 字体大小设置
     *
     * @param textSize        标题栏字体大小
     * @param subTitleSize     子标题字体大小
     */
    public void setTitleSize(int textSize, int subTitleSize){
        // TextView.setTextSize(float) reads these values as scaled pixels (sp).
        titleView.setTextSize(textSize);
        subTitleView.setTextSize(subTitleSize);
    }

    /**
     * 标题栏和子标题名称设置
     *
     * @param title    标题栏名称
     * @param subTitle 子标题名称
     */
    public void setTitle(String title, String subTitle) {
        titleView.setText(title);
        // Null or empty hides the subtitle; the title is set even when null, which clears it.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }


    public interface MenuItemClickListener {
        /**
         * 列表点击监听
         *
         * @param item 被点击的菜单项
         */
        void onMenuItemClick(CITMenuItem item);
    }

    private TextView subTitleView;

    private TextView titleView;

    private Toolbar toolbar;

    private ImageView rightImageView;

    private LinearLayout linearLayout;
}
