/*
 * Gives typed access to thirteen views of the activity_set_up layout: several RelativeLayout rows,
 * two SwitchCompat toggles, two TextViews and the title and back views. It creates that binding by
 * inflating the layout or by wrapping an existing view from it. Every inflate and bind overload
 * hands R.layout.activity_set_up to a ViewDataBinding helper, which builds the concrete binding.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent(). The fields are final
 * and are set once in the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ActivitySetUpBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llNormalSettings;

    /**
     * rlAccountDeletion through rlPushMessage share one type, RelativeLayout, so mixing up their
     * order in the constructor would still compile but bind the wrong rows.
     */
    @NonNull
    public final RelativeLayout rlAccountDeletion;

    @NonNull
    public final RelativeLayout rlAccountInformation;

    @NonNull
    public final RelativeLayout rlCheckUpdate;

    @NonNull
    public final RelativeLayout rlClearCache;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlPushMessage;

    @NonNull
    public final SwitchCompat scMobileNetwork;

    @NonNull
    public final SwitchCompat scPushMessage;

    @NonNull
    public final LinearLayout setUpTitle;

    @NonNull
    public final TextView tvSignOut;

    @NonNull
    public final TextView tvVersionName;

    /**
     * The implementing class passes the views in exactly this parameter order, already cast.
     * _localFieldCount is how many observable fields the base class tracks.
     */
    public ActivitySetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout llNormalSettings, RelativeLayout rlAccountDeletion,
            RelativeLayout rlAccountInformation, RelativeLayout rlCheckUpdate,
            RelativeLayout rlClearCache, RelativeLayout rlLanguage, RelativeLayout rlPushMessage,
            SwitchCompat scMobileNetwork, SwitchCompat scPushMessage, LinearLayout setUpTitle,
            TextView tvSignOut, TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llNormalSettings = llNormalSettings;
        this.rlAccountDeletion = rlAccountDeletion;
        this.rlAccountInformation = rlAccountInformation;
        this.rlCheckUpdate = rlCheckUpdate;
        this.rlClearCache = rlClearCache;
        this.rlLanguage = rlLanguage;
        this.rlPushMessage = rlPushMessage;
        this.scMobileNetwork = scMobileNetwork;
        this.scPushMessage = scPushMessage;
        this.setUpTitle = setUpTitle;
        this.tvSignOut = tvSignOut;
        this.tvVersionName = tvVersionName;
    }

    /**
     * attachToRoot true adds the inflated tree to root. When it is false, root, which may be null,
     * only lends layout parameters.
     */
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the top view's layout parameters are not applied until the view
     * is added to a container.
     */
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload delegates to this one. A null component is accepted.
     */
    @NonNull
    @Deprecated
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySetUpBinding>inflateInternal(inflater, R.layout.activity_set_up, root, attachToRoot, component);
    }

    /**
     * Behaves like the overload above with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySetUpBinding>inflateInternal(inflater, R.layout.activity_set_up, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_set_up instead of creating one.
     */
    public static ActivitySetUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the helper building a binding for R.layout.activity_set_up.
        return (ActivitySetUpBinding)bind(component, view, R.layout.activity_set_up);
    }
}
