/*
 * Segmented sub-tab bar: a LinearLayout holding one GridView that lays its labels out as one
 * column each, drawn by a SubsectionTabAdapter. The constructors build the grid and adapter first.
 * The XML constructors then copy styled attributes into the adapter's public fields (left, middle
 * and right cell backgrounds, text colours, text size) and into itemWidth. setData sizes this view
 * and the grid columns through setView, then hands the labels and default selection to the
 * adapter. A cell click stores the position in the adapter, redraws and reports position and label
 * to the listener.
 */
package com.huawei.cbg.wp.ui.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.huawei.cbg.phoenix.wp.ui.SubsectionTabAdapter;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.List;

/**
 * 二级tab类型
 *
 */
public class CbgSubsectionTab extends LinearLayout {
    /**
     * 0 means no fixed width, and setView then splits the window width evenly. Inflating from XML
     * keeps it unless the itemWidth attribute is set.
     */
    public int itemWidth = 0;
    /**
     * Used as a pixel height for this view's own LayoutParams in setView, so setHeight must run
     * before setData to take effect.
     */
    public int height = 48;
    public GridView mGridView;
    /**
     * Set only by setView; the click handler reads labels from it.
     */
    public List<String> datas;
    public OnSubTabItemClickListener onSubTabItemClickListener;
    public SubsectionTabAdapter subsectionAdapter;

    public CbgSubsectionTab(Context context) {
        // No attributes are read on this path, so the adapter keeps its own initial backgrounds,
        // colours and size, and itemWidth stays 0.
        super(context, null);
        initView(context);
    }

    public CbgSubsectionTab(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // initView must come first because every initAttrs setter writes into subsectionAdapter;
        // in the other order their null checks would silently drop each attribute.
        initView(context);
        initAttrs(context, attrs);
    }

    public CbgSubsectionTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        // Guards against building a second grid and adapter.
        if (mGridView != null) {
            return;
        }
        mGridView = new GridView(context);
        mGridView.setGravity(Gravity.CENTER);

        // Starts with no items; setData fills them in.
        subsectionAdapter = new SubsectionTabAdapter(context, null);
        mGridView.setAdapter(subsectionAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter owns the selection; notifyDataSetChanged redraws so the clicked cell
                // gets its checked background.
                subsectionAdapter.selectedIndex = position;
                subsectionAdapter.notifyDataSetChanged();
                if (onSubTabItemClickListener != null) {
                    // Falls back to an empty label when datas is null or shorter than position.
                    onSubTabItemClickListener.onSubTabItemClick(position,
                            (datas != null && datas.size() > position) ? datas.get(position) : "");
                }
            }
        });
        mGridView.setVerticalScrollBarEnabled(false);
        mGridView.setHorizontalScrollBarEnabled(false);
        // A transparent selector removes the default press highlight, leaving selection to the
        // adapter's backgrounds.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        addView(mGridView);

        setGravity(Gravity.CENTER);
        // This padding is subtracted from the window width in setView's even-split calculation.
        int padding = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_15);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.color.cbg_colorSurface);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CbgSubsectionTab);
        if (a == null) {
            return;
        }
        // Each lookup falls back to the library's own drawable or colour when the attribute is
        // absent.
        int leftDrawableSelectResId = a.getResourceId(R.styleable.CbgSubsectionTab_leftDrawableSelectResId,
                R.drawable.cbg_subsectiontab_item_left_checked);
        int leftDrawableNormalResId = a.getResourceId(R.styleable.CbgSubsectionTab_leftDrawableNormalResId,
                R.drawable.cbg_subsectiontab_item_left_normal);
        setLeftDrawableSelectRes(leftDrawableSelectResId);
        setLeftDrawableNormalRes(leftDrawableNormalResId);

        // 添加多于2个区间的背景
        int middleDrawableSelectResId = a.getResourceId(R.styleable.CbgSubsectionTab_middleDrawableSelectResId,
                R.drawable.cbg_subsectiontab_item_middle_checked);
        int middleDrawableNormalResId = a.getResourceId(R.styleable.CbgSubsectionTab_middleDrawableNormalResId,
                R.drawable.cbg_subsectiontab_item_middle_normal);
        setMiddleDrawableSelectRes(middleDrawableSelectResId);
        setMiddleDrawableNormaResl(middleDrawableNormalResId);

        int rightDrawableSelectResId = a.getResourceId(R.styleable.CbgSubsectionTab_rightDrawableSelectResId,
                R.drawable.cbg_subsectiontab_item_right_checked);
        int rightDrawableNormalResId = a.getResourceId(R.styleable.CbgSubsectionTab_rightDrawableNormalResId,
                R.drawable.cbg_subsectiontab_item_right_normal);
        setRightDrawableSelectRes(rightDrawableSelectResId);
        setRightDrawableNormalRes(rightDrawableNormalResId);

        int colorSelectResId = a.getResourceId(R.styleable.CbgSubsectionTab_itemColorSelectResId,
                R.color.cbg_textColorPrimaryInverse);
        int colorNormalResId = a.getResourceId(R.styleable.CbgSubsectionTab_itemColorNormalResId,
                R.color.cbg_textColorPrimary);
        setItemColorSelectRes(colorSelectResId);
        setItemColorNormalRes(colorNormalResId);

        float defaultTextSize = WpResourceUtil.getDimension(context, R.dimen.cbg_body_1);
        // The attribute is read in pixels and converted to sp, the unit setTextSize documents for
        // the adapter.
        setTextSize(DensityUtil.px2sp(context, a.getDimension(R.styleable.CbgSubsectionTab_textSize, defaultTextSize)));

        int defaultItemHeight = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_28);
        // setItemHeight has an empty body, so this value has no effect.
        setItemHeight(a.getDimensionPixelSize(R.styleable.CbgSubsectionTab_itemHeight, defaultItemHeight));
        int defaultItemWidth = 0;
        // Default 0 selects the even-split mode in setView.
        setItemWidth(a.getDimensionPixelSize(R.styleable.CbgSubsectionTab_itemWidth, defaultItemWidth));

        a.recycle();
    }

    private void setView(Context context, List<String> dataList) {
        // Null or empty data returns early, keeping the previous layout and datas.
        if (mGridView == null) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        datas = dataList;
        // Replaces this view's own layout params with full width and height pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) height);
        this.setLayoutParams(params);

        if (itemWidth != 0) {
            // Fixed mode: grid width is count times itemWidth, for example 3 labels at 100 px give
            // 300 px, centred by this view's gravity.
            params = new LinearLayout.LayoutParams(dataList.size() * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mGridView.setColumnWidth(itemWidth);
        } else {
            params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Even split assumes the bar spans the whole window: with a 1080 px window, 45 px
            // padding on each side and 3 labels, 1080 - 90 - 4 = 986, and 986 / 3 = 328 px per
            // column, the 2 px remainder dropped.
            int windowWidth = DensityUtil.getWindowWidth(context);
            int viewWidth =
                windowWidth - getPaddingStart() - getPaddingEnd() - (dataList.size() - 1) * 2; //每个格子间有两个px宽度
            int itemwidth = viewWidth / dataList.size();
            mGridView.setColumnWidth(itemwidth);
        }

        mGridView.setLayoutParams(params);
        // One column per label keeps every label in a single row.
        mGridView.setNumColumns(dataList.size());

    }

    /**
     * 设置数据源
     *
     * @param dataList      数据源
     * @param defaultSelect 默认选中项
     */
    public void setData(Context context, List<String> dataList, int defaultSelect) {
        // The layout is sized before the adapter is refreshed.
        setView(context, dataList);
        if (subsectionAdapter != null) {
            // The list reaches the adapter even when setView ignored it as null or empty;
            // defaultSelect is stored without a range check.
            subsectionAdapter.items = dataList;
            subsectionAdapter.selectedIndex = defaultSelect;
            subsectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 多个区间，第一个item左边的drawable
     *
     * @param leftDrawableSelectResId
     */
    public void setLeftDrawableSelectRes(int leftDrawableSelectResId) {
        // Like the other style setters, this only writes an adapter field without calling
        // notifyDataSetChanged, so it shows at the next redraw.
        if (subsectionAdapter != null) {
            subsectionAdapter.leftCheckedBackground = leftDrawableSelectResId;
        }
    }

    /**
     * 多个区间，第一个item左边的drawable
     *
     * @param leftDrawableNormalResId
     */
    public void setLeftDrawableNormalRes(int leftDrawableNormalResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.leftNormalBackground = leftDrawableNormalResId;
        }
    }

    /**
     * 当区间多于两个时，除第一个和最后一个之外的中间item的drawable
     *
     * @param middleDrawableSelectResId
     */
    public void setMiddleDrawableSelectRes(int middleDrawableSelectResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.middleCheckedBackground = middleDrawableSelectResId;
        }
    }

    /**
     * 当区间多于两个时，除第一个和最后一个之外的中间item的drawable
     *
     * @param middleDrawableNormaResl
     */
    public void setMiddleDrawableNormaResl(int middleDrawableNormaResl) {
        if (subsectionAdapter != null) {
            subsectionAdapter.middleNormalBackground = middleDrawableNormaResl;
        }
    }


    /**
     * 多个区间，第二个item右边的drawable
     *
     * @param rightDrawableSelectResId
     */
    public void setRightDrawableSelectRes(int rightDrawableSelectResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.rightCheckedBackground = rightDrawableSelectResId;
        }
    }

    /**
     * 多个区间，第二个item右边的drawable
     *
     * @param rightDrawableNormalResId
     */
    public void setRightDrawableNormalRes(int rightDrawableNormalResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.rightNormalBackground = rightDrawableNormalResId;
        }
    }


    /**
     * 选中的字体色
     *
     * @param checkedTextColorResId
     */
    public void setItemColorSelectRes(int checkedTextColorResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.checkedTextColor = checkedTextColorResId;
        }
    }


    /**
     * 未选中的字体色
     *
     * @param normalTextColorResId
     */
    public void setItemColorNormalRes(int normalTextColorResId) {
        if (subsectionAdapter != null) {
            subsectionAdapter.normalTextColor = normalTextColorResId;
        }
    }


    /**
     * 子TAB字体大小，单位sp
     *
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        if (subsectionAdapter != null) {
            // Expected in sp; initAttrs converts the XML pixel value before calling this.
            subsectionAdapter.textSize = textSize;
        }
    }


    /**
     * 子TAB高度，当前不生效
     *
     * @param itemHeight
     */
    public void setItemHeight(int itemHeight) {
    }


    /**
     * 子TAB宽度，若没有制定固定值，则自动平分屏幕
     *
     * @param itemWidth
     */
    public void setItemWidth(int itemWidth) {
        // Read only in setView, so a change after setData needs another setData to apply.
        this.itemWidth = itemWidth;
    }


    public void setOnSubTabItemClickListener(OnSubTabItemClickListener listener) {
        onSubTabItemClickListener = listener;
    }

    /**
     * 子TAB高度
     *
     * @param height 高度值
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public interface OnSubTabItemClickListener {
        /**
         * ID receives the clicked label text, or an empty string when datas has no entry at that
         * position.
         */
        public void onSubTabItemClick(int position, String ID);
    }

}
