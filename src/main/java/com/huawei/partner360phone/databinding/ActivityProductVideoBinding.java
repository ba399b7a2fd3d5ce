/*
 * Gives typed access to eleven views of the activity_product_video layout, and creates that
 * binding by inflating the layout or by wrapping a view already inflated from it. All inflate and
 * bind overloads pass R.layout.activity_product_video to a ViewDataBinding helper, which builds
 * the concrete binding that assigns these fields once in the constructor. The short overloads fill
 * in DataBindingUtil.getDefaultComponent() and then delegate to the overloads that take a
 * component.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public abstract class ActivityProductVideoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flPlayContainer;

    @NonNull
    public final LinearLayout llVideoAttrTitle;

    @NonNull
    public final NestedScrollView nest;

    @NonNull
    public final PartnerDefaultView pageDefaultView;

    @NonNull
    public final PartnerLoadingView partnerDialogLoadingView;

    @NonNull
    public final PartnerLoadingView partnerSubLoadingView;

    @NonNull
    public final RecyclerView rvAttrDetail;

    @NonNull
    public final RecyclerView rvKeyword;

    /**
     * One of three RecyclerView fields; they differ only by the layout id each was found under.
     */
    @NonNull
    public final RecyclerView rvProductContent;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * The parameter order must match the casts the implementing class passes. _localFieldCount is
     * the number of observable fields the base class tracks.
     */
    public ActivityProductVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flPlayContainer, LinearLayout llVideoAttrTitle,
            NestedScrollView nest, PartnerDefaultView pageDefaultView,
            PartnerLoadingView partnerDialogLoadingView, PartnerLoadingView partnerSubLoadingView,
            RecyclerView rvAttrDetail, RecyclerView rvKeyword, RecyclerView rvProductContent,
            TextView tvIndicator, TextView tvVideoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayContainer = flPlayContainer;
        this.llVideoAttrTitle = llVideoAttrTitle;
        this.nest = nest;
        this.pageDefaultView = pageDefaultView;
        this.partnerDialogLoadingView = partnerDialogLoadingView;
        this.partnerSubLoadingView = partnerSubLoadingView;
        this.rvAttrDetail = rvAttrDetail;
        this.rvKeyword = rvKeyword;
        this.rvProductContent = rvProductContent;
        this.tvIndicator = tvIndicator;
        this.tvVideoTitle = tvVideoTitle;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. Otherwise root, which may be
     * null, only provides layout parameters.
     */
    @NonNull
    public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent, so the top view's layout parameters stay unapplied until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both three-argument paths end here. component becomes the binding's DataBindingComponent and
     * may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProductVideoBinding>inflateInternal(inflater, R.layout.activity_product_video, root, attachToRoot, component);
    }

    /**
     * Equivalent to the overload above with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProductVideoBinding>inflateInternal(inflater, R.layout.activity_product_video, null, false, component);
    }

    /**
     * Reuses an existing view tree inflated from activity_product_video rather than inflating a
     * new one.
     */
    public static ActivityProductVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the helper built a binding for this layout id, so the view must
        // come from activity_product_video.
        return (ActivityProductVideoBinding)bind(component, view, R.layout.activity_product_video);
    }
}
