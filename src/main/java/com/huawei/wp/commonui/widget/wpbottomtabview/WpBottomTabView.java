/*
 * Builds a row of equal-width tabs from a WpBottomTabBean, where only one tab is shown as
 * selected, and reports taps to an IWpBottomTabSwitchCallback. setmBottomTabBean stores the bean
 * and rebuilds the row. It inflates one item per SeriesBean, styles it against the position of
 * selectBean and keeps it in mBottomViews. A tap reads the item's position tag, restyles every
 * kept item through switchBottomTabView and then calls the listener. Background and text colour
 * depend on the item's position (left, middle or right) and on whether it is selected.
 */
package com.huawei.wp.commonui.widget.wpbottomtabview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.ContainerBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;
import com.huawei.wp.commonui.widget.wpbottomtabview.bean.WpBottomTabBean;
import com.huawei.wp.commonui.widget.wpbottomtabview.callback.IWpBottomTabSwitchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * WpBottomTabView
 * 通适用于捆绑在一起，只能单选的规格。
 */

public class WpBottomTabView extends LinearLayout {
    public ContainerBinding binding;

    /**
     * Taken from the inflated binding root and used for every item inflation and colour lookup.
     */
    public Context mContext;

    public WpBottomTabBean mBottomTabBean;

    /**
     * Holds the item views in tab order, so entry i is the view tagged with position i;
     * switchBottomTabView depends on this.
     */
    public List<Object> mBottomViews;

    /**
     * Only ever assigned a non-null value, through setListener.
     */
    public IWpBottomTabSwitchCallback listener;

    /**
     * WpBottomTabView
     *
     * @param context 上下文
     */
    public WpBottomTabView(Context context) {
        this(context, null);
    }

    /**
     * WpBottomTabView
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public WpBottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * WpBottomTabView
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 默认样式，同时用作默认样式资源
     */
    public WpBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, defStyleAttr);
        // Runs in the constructor so binding, mContext and mBottomViews exist before any setter or
        // removeAllViews call uses them.
        initView(context);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing drawable name falls back to a
     * colour. For example, isSelect true with a null name gives
     * R.color.bottom_tab_view_selected_color.
     */
    private int getIntBackgroundRes(boolean isSelect, String drawableName) {
        if (!TextUtils.isEmpty(drawableName)) {
            return WpResourceUtil.getDrawableOrMipmapId(getContext(), drawableName);
        } else {
            return isSelect ? R.color.bottom_tab_view_selected_color : R.color.bottom_tab_view_unselect_color;
        }
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wp_bottom_tab_view, this, true);
        mContext = binding.getRoot().getContext();
        mBottomViews = new ArrayList<>();
    }

    /**
     * Position 0 takes the left drawable, the last position takes the right one and all others
     * take the middle one. With three tabs, positions 0, 1 and 2 map to left, middle and right. A
     * single tab is both first and last, and it gets left because that check comes first. With no
     * BackgroundRes, neither the background nor the text colour is touched.
     */
    private void setBottomViewBg(int selectIndex, int position, View itemView, TextView textView) {
        WpBottomTabBean.BackgroundRes bgBean = mBottomTabBean.getBg();
        if (bgBean == null) {
            return;
        }
        Resources resources;
        int textColorRes;
        if (selectIndex == position) {
            itemView.setBackgroundResource(getIntBackgroundRes(true, position == 0 ? bgBean.getLeftSelectDrawableRes() : (position == mBottomTabBean.getSeriesBeans().size() - 1 ? bgBean.getRightSelectDrawableRes() : bgBean.getMiddleSelectDrawableRes())));
            resources = mContext.getResources();
            textColorRes = R.color.bottom_tab_view_selected_text_color;
        } else {
            itemView.setBackgroundResource(getIntBackgroundRes(false, position == 0 ? bgBean.getLeftUnselectDrawableRes() : (position == mBottomTabBean.getSeriesBeans().size() - 1 ? bgBean.getRightUnselectDrawableRes() : bgBean.getMiddleUnselectDrawableRes())));
            resources = mContext.getResources();
            textColorRes = R.color.bottom_tab_view_unselect_text_color;
        }
        textView.setTextColor(resources.getColor(textColorRes));
    }

    /**
     * With three tabs and index 1 selected, the first divider shows on items 0 and 1 and is gone
     * on item 2. The second divider shows on items 0 and 2 and is gone on item 1.
     */
    private void setBottomViewStroke(int selectIndex, int position, View line, View line2) {
        if (position != mBottomTabBean.getSeriesBeans().size() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        if (selectIndex != position) {
            line2.setVisibility(View.VISIBLE);
        } else {
            line2.setVisibility(View.GONE);
        }
    }

    /**
     * If the bean, its list or its selectBean is null, the current row is left as it is. indexOf
     * matches by SeriesBean.equals (id and name), so selectBean need not be the same instance. If
     * nothing matches, the index is -1 and every item is styled as unselected.
     */
    private void setBottomViews() {
        if (mBottomTabBean == null || mBottomTabBean.getSeriesBeans() == null || mBottomTabBean.getSelectBean() == null) {
            return;
        }
        // Clears both the views and mBottomViews first, so repeated calls do not stack items and
        // list positions stay aligned with the tags.
        removeAllViews();
        List<WpBottomTabBean.SeriesBean> list = mBottomTabBean.getSeriesBeans();
        for (int i = 0; i < list.size(); i++) {
            String seriesName = list.get(i).getSeriesName();
            View mBottomTabRootView = LayoutInflater.from(mContext).inflate(R.layout.wp_bottom_tab_view_item, null);
            mBottomTabRootView.setTag(R.id.bottom_tag_position, i);
            TextView mBottomTabText = mBottomTabRootView.findViewById(R.id.bottom_tab_text);
            View bottomTabDivider = mBottomTabRootView.findViewById(R.id.bottom_tab_divider);
            View bottomTabDivider2 = mBottomTabRootView.findViewById(R.id.bottom_tab_divider2);
            mBottomTabText.setText(seriesName);
            setBottomViewBg(list.indexOf(mBottomTabBean.getSelectBean()), i, mBottomTabRootView, mBottomTabText);
            setBottomViewStroke(list.indexOf(mBottomTabBean.getSelectBean()), i, bottomTabDivider, bottomTabDivider2);
            mBottomTabRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag rather than from the loop variable. Only
                    // the views are restyled; mBottomTabBean.selectBean stays unchanged, so a
                    // later rebuild selects by it again.
                    int index = (int) v.getTag(R.id.bottom_tag_position);
                    switchBottomTabView(index);
                    if (listener != null) {
                        listener.switchItem(mBottomTabBean.getSeriesBeans().get(index));
                    }
                }
            });
            // Zero width with weight 1 gives every item an equal share of the row.
            mBottomTabRootView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mBottomViews.add(mBottomTabRootView);
            binding.rootLayout.addView(mBottomTabRootView);
        }
    }

    private void switchBottomTabView(int position) {
        for (int i = 0; i < mBottomViews.size(); i++) {
            View itemView = (View) mBottomViews.get(i);
            TextView mBottomTabText = itemView.findViewById(R.id.bottom_tab_text);
            View bottomTabDivider = itemView.findViewById(R.id.bottom_tab_divider);
            View bottomTabDivider2 = itemView.findViewById(R.id.bottom_tab_divider2);
            setBottomViewBg(position, i, itemView, mBottomTabText);
            setBottomViewStroke(position, i, bottomTabDivider, bottomTabDivider2);
        }
    }

    @Override
    public void removeAllViews() {
        mBottomViews.clear();
        binding.rootLayout.removeAllViews();
    }

    public void setListener(IWpBottomTabSwitchCallback listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener == null) {
            return;
        }
        this.listener = listener;
    }

    public void setmBottomTabBean(WpBottomTabBean mBottomTabBean) {
        // A null bean is ignored, which keeps the previous bean and row on screen.
        if (mBottomTabBean == null) {
            return;
        }
        this.mBottomTabBean = mBottomTabBean;
        setBottomViews();
    }
}
