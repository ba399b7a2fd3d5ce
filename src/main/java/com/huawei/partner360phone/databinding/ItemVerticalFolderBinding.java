/*
 * Holds typed references to the name TextView, the RecyclerView and the plain View of the
 * item_vertical_folder layout, with static factories for inflating or binding it. The inflate and
 * bind overloads without a component use DataBindingUtil.getDefaultComponent and delegate to
 * deprecated overloads that pass R.layout.item_vertical_folder to ViewDataBinding. The constructor
 * sets the three final fields once, from views that ItemVerticalFolderBindingImpl looks up.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

public abstract class ItemVerticalFolderBinding extends ViewDataBinding {


    @NonNull
    public final TextView folderName;

    @NonNull
    public final RecyclerView folderRv;

    @NonNull
    public final View folderView;

    /**
     * Stores the three views after the superclass has recorded the component, root and local field
     * count.
     */
    public ItemVerticalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView folderName, RecyclerView folderRv, View folderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderName = folderName;
        this.folderRv = folderRv;
        this.folderView = folderView;
    }

    @NonNull
    public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through unchanged and fills in only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent with attachToRoot false, so the root is returned without being added
        // to a container.
        return (ItemVerticalFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vertical_folder, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixing the layout id here is what makes the cast to ItemVerticalFolderBinding match the
        // returned object.
        return (ItemVerticalFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vertical_folder, root, attachToRoot, component);
    }

    public static ItemVerticalFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVerticalFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an item_vertical_folder layout for this cast to hold.
        return ((ItemVerticalFolderBinding)bind(component, view, R.layout.item_vertical_folder));
    }
}
