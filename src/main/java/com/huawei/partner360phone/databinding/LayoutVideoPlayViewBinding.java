/*
 * Holds a typed reference to the VideoPlayView of the layout_video_play_view layout and offers
 * static factories to inflate that layout or bind an inflated view. The overloads without a
 * component use DataBindingUtil.getDefaultComponent and delegate to deprecated overloads that pass
 * R.layout.layout_video_play_view to ViewDataBinding. LayoutVideoPlayViewBindingImpl supplies the
 * view, and the field is set once in the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;
import com.huawei.partner360phone.view.VideoPlayView;

public abstract class LayoutVideoPlayViewBinding extends ViewDataBinding {


    @NonNull
    public final VideoPlayView rvPlayView;

    /**
     * Stores the VideoPlayView after the superclass has recorded the component, root and local
     * field count.
     */
    public LayoutVideoPlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoPlayView rvPlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPlayView = rvPlayView;
    }

    @NonNull
    public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned unattached.
        return (LayoutVideoPlayViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_play_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixing the layout id is what makes this cast match the inflated binding.
        return (LayoutVideoPlayViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_play_view, root, attachToRoot, component);
    }

    public static LayoutVideoPlayViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutVideoPlayViewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a layout_video_play_view layout for the cast to hold.
        return ((LayoutVideoPlayViewBinding)bind(component, view, R.layout.layout_video_play_view));
    }
}
