/*
 * Declares typed view fields for a header layout that uses the data binding library instead of
 * plain view binding, and leaves the binding work to a concrete subclass. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.user_detial_head_view, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads without a component
 * argument take it from DataBindingUtil.getDefaultComponent(). Because the class is abstract,
 * instances come only from those static factories or from a subclass constructor.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.SwitchItem;

/**
 * All view fields are public final and set once in the constructor, so a reference read from a
 * field stays the same for the binding's whole life.
 */
public abstract class UserDetialHeadViewBinding extends ViewDataBinding {
    @NonNull
    public final SwitchItem appKeySwitch;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrowEnable;

    @NonNull
    public final ImageView enableTenantIv;

    @NonNull
    public final RelativeLayout enableUserRl;

    @NonNull
    public final TextView enableUserTv;

    @NonNull
    public final RoundAngleImageView imgHeader;

    @NonNull
    public final TextView keyGroupTimeEnd;

    @NonNull
    public final TextView keyGroupTimeForever;

    @NonNull
    public final LinearLayout keyGroupTimeForeverLl;

    @NonNull
    public final TextView keyGroupTimeStart;

    @NonNull
    public final LinearLayout keyGroupTimeStartLl;

    @NonNull
    public final LinearLayout llAppOpen;

    @NonNull
    public final RelativeLayout rlKeyGroupTime;

    @NonNull
    public final ImageView rlKeyGroupTimeArrowIv;

    @NonNull
    public final ImageView rlKeyGroupTimeIv;

    @NonNull
    public final RelativeLayout rlUserDetail;

    @NonNull
    public final TextView shotgunTitle;

    @NonNull
    public final TextView tvAppOpenSub;

    @NonNull
    public final TextView userUsernameTv;

    @NonNull
    public final TextView userUsernicknameTv;

    @NonNull
    public final TextView userlableTv;

    /**
     * _bindingComponent, _root and _localFieldCount are forwarded unchanged to ViewDataBinding.
     * The 22 views arrive already resolved, in the order of the field declarations, and a subclass
     * must pass them in exactly that order. Many parameters share a type, for example the eight
     * TextViews, so a swapped pair would compile but would point a field at the wrong view.
     */
    protected UserDetialHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchItem appKeySwitch, ImageView arrow, ImageView arrowEnable, ImageView enableTenantIv, RelativeLayout enableUserRl, TextView enableUserTv, RoundAngleImageView imgHeader, TextView keyGroupTimeEnd, TextView keyGroupTimeForever, LinearLayout keyGroupTimeForeverLl, TextView keyGroupTimeStart, LinearLayout keyGroupTimeStartLl, LinearLayout llAppOpen, RelativeLayout rlKeyGroupTime, ImageView rlKeyGroupTimeArrowIv, ImageView rlKeyGroupTimeIv, RelativeLayout rlUserDetail, TextView shotgunTitle, TextView tvAppOpenSub, TextView userUsernameTv, TextView userUsernicknameTv, TextView userlableTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appKeySwitch = appKeySwitch;
        this.arrow = arrow;
        this.arrowEnable = arrowEnable;
        this.enableTenantIv = enableTenantIv;
        this.enableUserRl = enableUserRl;
        this.enableUserTv = enableUserTv;
        this.imgHeader = imgHeader;
        this.keyGroupTimeEnd = keyGroupTimeEnd;
        this.keyGroupTimeForever = keyGroupTimeForever;
        this.keyGroupTimeForeverLl = keyGroupTimeForeverLl;
        this.keyGroupTimeStart = keyGroupTimeStart;
        this.keyGroupTimeStartLl = keyGroupTimeStartLl;
        this.llAppOpen = llAppOpen;
        this.rlKeyGroupTime = rlKeyGroupTime;
        this.rlKeyGroupTimeArrowIv = rlKeyGroupTimeArrowIv;
        this.rlKeyGroupTimeIv = rlKeyGroupTimeIv;
        this.rlUserDetail = rlUserDetail;
        this.shotgunTitle = shotgunTitle;
        this.tvAppOpenSub = tvAppOpenSub;
        this.userUsernameTv = userUsernameTv;
        this.userUsernicknameTv = userUsernicknameTv;
        this.userlableTv = userlableTv;
    }

    @NonNull
    public static UserDetialHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument component overload, which inflates with a null parent
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserDetialHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the view-binding classes in this package, attaching is not done here.
        // attachToRoot is passed straight to inflateInternal together with the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserDetialHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the returned binding type. A null component is passed
        // on unchanged.
        return ViewDataBinding.<UserDetialHeadViewBinding>inflateInternal(inflater, R.layout.user_detial_head_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserDetialHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false, so the
        // root is never attached.
        return ViewDataBinding.<UserDetialHeadViewBinding>inflateInternal(inflater, R.layout.user_detial_head_view, null, false, component);
    }

    @NonNull
    public static UserDetialHeadViewBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads, so both paths bind with one
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserDetialHeadViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind, which receives
        // R.layout.user_detial_head_view together with the view. The cast is needed because that
        // method returns a general ViewDataBinding.
        return (UserDetialHeadViewBinding) bind(component, view, R.layout.user_detial_head_view);
    }
}
