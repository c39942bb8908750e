/*
 * Declares the data-binding form of the activity_up_date_ble layout as an abstract ViewDataBinding
 * holding nine view fields. A subclass supplies the views to the protected constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * them. The static inflate and bind methods never construct an instance directly. They go through
 * ViewDataBinding.inflateInternal or bind with this layout id and return the binding produced for
 * it, cast to this type.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

public abstract class ActivityUpDateBleBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonUpdata;

    @NonNull
    public final TextView currentTv;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final LinearLayout linearLayoutBack;

    @NonNull
    public final LinearLayout newVer;

    @NonNull
    public final TextView newestTv;

    @NonNull
    public final TextView textViewContent;

    /**
     * The view arguments are stored unchanged in the final fields after the superclass is set up.
     */
    protected ActivityUpDateBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonUpdata, TextView currentTv, ImageView imageView5, ImageView imageView6,
            ImageView imageView7, LinearLayout linearLayoutBack, LinearLayout newVer,
            TextView newestTv, TextView textViewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonUpdata = buttonUpdata;
        this.currentTv = currentTv;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.linearLayoutBack = linearLayoutBack;
        this.newVer = newVer;
        this.newestTv = newestTv;
        this.textViewContent = textViewContent;
    }

    @NonNull
    public static ActivityUpDateBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers of this overload never pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpDateBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_up_date_ble into root, attaching when
        // attachToRoot is true. The explicit type argument gives back this binding type.
        return ViewDataBinding
                .<ActivityUpDateBleBinding>inflateInternal(inflater, R.layout.activity_up_date_ble,
                        root, attachToRoot,
                        component);
    }

    @NonNull
    public static ActivityUpDateBleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpDateBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityUpDateBleBinding>inflateInternal(inflater,
                R.layout.activity_up_date_ble, null, false,
                component);
    }

    public static ActivityUpDateBleBinding bind(@NonNull View view) {
        // Unlike inflate, bind carries no @NonNull annotation on its result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpDateBleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited bind resolves a binding for view against R.layout.activity_up_date_ble,
        // and the cast narrows it to this class.
        return (ActivityUpDateBleBinding) bind(component, view, R.layout.activity_up_date_ble);
    }
}
