/*
 * Holds typed references to the id-bearing views of the fragment_home_hotel layout, reachable only
 * through the static inflate and bind methods, which pass R.layout.fragment_home_hotel to the
 * binding library. The library builds the concrete subclass, which fills each final field once
 * through the protected constructor. Compared with FragmentHomeBinding it adds swipeRefresh and
 * constraintLayout2 and lacks the camera, remote-open, message and log views, so code shared by
 * both screens can rely only on fields both declare.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.DoorLockStatusViewGroup;
import com.alvalix.smart.view.avi.AVLoadingIndicatorView;
import com.alvalix.smart.view.avi.myanim.DonutProgress;

/**
 * Abstract so that only the layout's subclass is constructed; this class exposes views while the
 * parent class keeps the rebind state.
 */
public abstract class FragmentHomeHotelBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView avi;

    @NonNull
    public final AVLoadingIndicatorView avi1;

    @NonNull
    public final ImageView aviImg;

    @NonNull
    public final Button buttonAdd;

    /**
     * constraintLayout2 comes from slot 7 and content from slot 8; both are ConstraintLayouts, so
     * only their position in the constructor call keeps them apart.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout content;

    /**
     * The root view, filled from slot 0 of the mapped array, the same view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ImageButton imageButtonBack;

    @NonNull
    public final ImageButton imageButtonScan;

    @NonNull
    public final ImageView ivAntiLock;

    @NonNull
    public final ImageView ivConnection;

    @NonNull
    public final LinearLayout linearLayoutState;

    @NonNull
    public final MaterialCardView materialCardViewMenu;

    @NonNull
    public final ConstraintLayout nav;

    @NonNull
    public final DonutProgress openProgress;

    @NonNull
    public final RecyclerView recyclerMenu;

    @NonNull
    public final LinearLayout stateAntiLock;

    @NonNull
    public final LinearLayout stateConnection;

    @NonNull
    public final LinearLayout statePower;

    @NonNull
    public final DoorLockStatusViewGroup statePowerGroup;

    /**
     * Typed as androidx SwipeRefreshLayout; the view under swipe_refresh must be that class, or
     * the subclass's cast fails at construction.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textViewCenter;

    @NonNull
    public final TextView tvAntiLock;

    @NonNull
    public final TextView tvConnection;

    @NonNull
    public final TextView tvStatusPower;

    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order mirrors the field order and the subclass's cast list; neighbours often share
     * a type (three ConstraintLayouts, three Guidelines, five TextViews in a row), so a swap
     * compiles and wires the wrong view. The subclass passes 0 as _localFieldCount.
     */
    protected FragmentHomeHotelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVLoadingIndicatorView avi, AVLoadingIndicatorView avi1, ImageView aviImg, Button buttonAdd,
        ConstraintLayout constraintLayout2, ConstraintLayout content, ConstraintLayout contentContainer,
        Guideline guideline, Guideline guideline2, Guideline guideline3, ImageButton imageButtonBack,
        ImageButton imageButtonScan, ImageView ivAntiLock, ImageView ivConnection,
        LinearLayout linearLayoutState, MaterialCardView materialCardViewMenu, ConstraintLayout nav,
        DonutProgress openProgress, RecyclerView recyclerMenu, LinearLayout stateAntiLock,
        LinearLayout stateConnection, LinearLayout statePower, DoorLockStatusViewGroup statePowerGroup,
        SwipeRefreshLayout swipeRefresh, TextView textViewCenter, TextView tvAntiLock,
        TextView tvConnection, TextView tvStatusPower, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avi = avi;
        this.avi1 = avi1;
        this.aviImg = aviImg;
        this.buttonAdd = buttonAdd;
        this.constraintLayout2 = constraintLayout2;
        this.content = content;
        this.contentContainer = contentContainer;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.imageButtonBack = imageButtonBack;
        this.imageButtonScan = imageButtonScan;
        this.ivAntiLock = ivAntiLock;
        this.ivConnection = ivConnection;
        this.linearLayoutState = linearLayoutState;
        this.materialCardViewMenu = materialCardViewMenu;
        this.nav = nav;
        this.openProgress = openProgress;
        this.recyclerMenu = recyclerMenu;
        this.stateAntiLock = stateAntiLock;
        this.stateConnection = stateConnection;
        this.statePower = statePower;
        this.statePowerGroup = statePowerGroup;
        this.swipeRefresh = swipeRefresh;
        this.textViewCenter = textViewCenter;
        this.tvAntiLock = tvAntiLock;
        this.tvConnection = tvConnection;
        this.tvStatusPower = tvStatusPower;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default component; attachToRoot true adds the view to root, while false uses root
     * only for layout parameters.
     */
    @NonNull
    public static FragmentHomeHotelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeHotelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every overload here inflates fragment_home_hotel.
        return ViewDataBinding.<FragmentHomeHotelBinding>inflateInternal(inflater, R.layout.fragment_home_hotel, root, attachToRoot, component);
    }

    /**
     * Without a parent, layout attributes that need one are not applied and the view stays
     * detached.
     */
    @NonNull
    public static FragmentHomeHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeHotelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeHotelBinding>inflateInternal(inflater, R.layout.fragment_home_hotel, null, false, component);
    }

    /**
     * Wraps an already inflated view with the default component.
     */
    public static FragmentHomeHotelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeHotelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated fragment_home_hotel; the cast assumes the
        // library resolves it to this type.
        return (FragmentHomeHotelBinding)bind(component, view, R.layout.fragment_home_hotel);
    }
}
