/*
 * An abstract ViewGroup base for the refresh layout that only forwards each constructor to
 * ViewGroup. It also exposes the DimensionStatus constants as protected fields for subclasses.
 */
package com.huawei.cit.widget.refresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.huawei.cit.widget.refresh.layout.constant.DimensionStatus;

public abstract class CITBaseRefreshLayout extends ViewGroup {

    /**
     * Each field starts as the DimensionStatus constant of the same name. They are protected and
     * not final, so a subclass may reassign them per instance. Nothing in this class reads them.
     */
    protected DimensionStatus xmlWrap = DimensionStatus.XmlWrap;                //来自于XML,未指定大小或者为WrapContent
    protected DimensionStatus xmlExact = DimensionStatus.XmlExact;              //来自于XML,有指定具体的大小 > 0 或者 MatchParent
    protected DimensionStatus xmlLayoutUnNotify = DimensionStatus.XmlLayoutUnNotify;//来自于XML,并且已经通知过 onLayoutChild 方法了
    protected DimensionStatus codeExact = DimensionStatus.CodeExact;             //来自于代码的设置,并已经生效了,触发了Layout
    protected DimensionStatus codeExactUnNotify = DimensionStatus.CodeExactUnNotify;//来自于代码的设置,还没有触发Layout生效


    public CITBaseRefreshLayout(Context context) {
        super(context);
    }

    public CITBaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CITBaseRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ViewGroup has this four-argument constructor only from API 21, so callers on older devices
     * must use one of the other three.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CITBaseRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
