/*
 * Holds typed references to every id-bearing view of the fragment_home layout, so callers reach
 * them as fields instead of repeated lookups. Instances come only from the static inflate and bind
 * methods, which pass R.layout.fragment_home to the binding library. The library builds the
 * concrete subclass, which fills every field once through the protected constructor. The fields
 * are final, so a binding points at the same views for its whole life, and each new inflation
 * yields a new binding with new views.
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

import com.google.android.material.card.MaterialCardView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.CircleImageView;
import com.alvalix.smart.view.DoorLockStatusViewGroup;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.avi.AVLoadingIndicatorView;
import com.alvalix.smart.view.avi.myanim.DonutProgress;

/**
 * Abstract so that only the layout's subclass is ever constructed; that subclass keeps the rebind
 * state the parent ViewDataBinding asks for, while this class only exposes the views.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView avi;

    @NonNull
    public final AVLoadingIndicatorView avi1;

    @NonNull
    public final ImageView aviImg;

    @NonNull
    public final Button buttonAdd;

    @NonNull
    public final ConstraintLayout content;

    /**
     * The layout's root view: the subclass fills it from slot 0 of the mapped array, which is
     * always the root, so it is the same view getRoot returns.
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
    public final ImageView ivDevice;

    /**
     * ivHead and ivHead2 share a type, and the subclass fills ivHead from slot 41 and ivHead2 from
     * slot 40, so swapping them in its constructor call would still compile and run but would
     * exchange the two views.
     */
    @NonNull
    public final RoundAngleImageView ivHead;

    @NonNull
    public final RoundAngleImageView ivHead2;

    @NonNull
    public final CircleImageView ivHomeCamera;

    @NonNull
    public final CircleImageView ivRemoteOpen;

    @NonNull
    public final LinearLayout linearLayoutCamera;

    @NonNull
    public final LinearLayout linearLayoutRemoteOpen;

    @NonNull
    public final LinearLayout linearLayoutState;

    @NonNull
    public final LinearLayout locklogItem;

    @NonNull
    public final ImageView logFlag;

    @NonNull
    public final MaterialCardView materialCardViewMenu;

    @NonNull
    public final MaterialCardView materialCardViewMessage;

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

    /**
     * Typed as the app's DoorLockStatusViewGroup; the subclass casts the mapped view to it, so the
     * view under state_power_group must be that class or a subclass, or construction throws
     * ClassCastException.
     */
    @NonNull
    public final DoorLockStatusViewGroup statePowerGroup;

    @NonNull
    public final TextView textViewCenter;

    @NonNull
    public final TextView tvAntiLock;

    @NonNull
    public final TextView tvConnection;

    @NonNull
    public final TextView tvContentStr;

    @NonNull
    public final TextView tvHomeCamera;

    @NonNull
    public final TextView tvItemTitle;

    @NonNull
    public final TextView tvRemoteOpen;

    @NonNull
    public final TextView tvStatusPower;

    @NonNull
    public final TextView tvTimeStr;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout warnLl;

    /**
     * Parameters follow the field order exactly, and the subclass passes its casts in that same
     * order; many neighbours share a type (runs of LinearLayouts and TextViews), so a misplaced
     * argument still compiles and wires the wrong view. _localFieldCount is the number of
     * observable fields the parent tracks, and the subclass passes 0.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVLoadingIndicatorView avi, AVLoadingIndicatorView avi1, ImageView aviImg, Button buttonAdd,
        ConstraintLayout content, ConstraintLayout contentContainer, Guideline guideline,
        Guideline guideline2, Guideline guideline3, ImageButton imageButtonBack,
        ImageButton imageButtonScan, ImageView ivAntiLock, ImageView ivConnection, ImageView ivDevice,
        RoundAngleImageView ivHead, RoundAngleImageView ivHead2, CircleImageView ivHomeCamera,
        CircleImageView ivRemoteOpen, LinearLayout linearLayoutCamera,
        LinearLayout linearLayoutRemoteOpen, LinearLayout linearLayoutState,
        LinearLayout locklogItem, ImageView logFlag, MaterialCardView materialCardViewMenu,
        MaterialCardView materialCardViewMessage, ConstraintLayout nav, DonutProgress openProgress,
        RecyclerView recyclerMenu, LinearLayout stateAntiLock, LinearLayout stateConnection,
        LinearLayout statePower, DoorLockStatusViewGroup statePowerGroup, TextView textViewCenter,
        TextView tvAntiLock, TextView tvConnection, TextView tvContentStr, TextView tvHomeCamera,
        TextView tvItemTitle, TextView tvRemoteOpen, TextView tvStatusPower, TextView tvTimeStr,
        TextView tvTitle, LinearLayout warnLl) {
        // The parent keeps _root, which getRoot later returns, and sizes its observer table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.avi = avi;
        this.avi1 = avi1;
        this.aviImg = aviImg;
        this.buttonAdd = buttonAdd;
        this.content = content;
        this.contentContainer = contentContainer;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.imageButtonBack = imageButtonBack;
        this.imageButtonScan = imageButtonScan;
        this.ivAntiLock = ivAntiLock;
        this.ivConnection = ivConnection;
        this.ivDevice = ivDevice;
        this.ivHead = ivHead;
        this.ivHead2 = ivHead2;
        this.ivHomeCamera = ivHomeCamera;
        this.ivRemoteOpen = ivRemoteOpen;
        this.linearLayoutCamera = linearLayoutCamera;
        this.linearLayoutRemoteOpen = linearLayoutRemoteOpen;
        this.linearLayoutState = linearLayoutState;
        this.locklogItem = locklogItem;
        this.logFlag = logFlag;
        this.materialCardViewMenu = materialCardViewMenu;
        this.materialCardViewMessage = materialCardViewMessage;
        this.nav = nav;
        this.openProgress = openProgress;
        this.recyclerMenu = recyclerMenu;
        this.stateAntiLock = stateAntiLock;
        this.stateConnection = stateConnection;
        this.statePower = statePower;
        this.statePowerGroup = statePowerGroup;
        this.textViewCenter = textViewCenter;
        this.tvAntiLock = tvAntiLock;
        this.tvConnection = tvConnection;
        this.tvContentStr = tvContentStr;
        this.tvHomeCamera = tvHomeCamera;
        this.tvItemTitle = tvItemTitle;
        this.tvRemoteOpen = tvRemoteOpen;
        this.tvStatusPower = tvStatusPower;
        this.tvTimeStr = tvTimeStr;
        this.tvTitle = tvTitle;
        this.warnLl = warnLl;
    }

    /**
     * Uses the default component; with attachToRoot true the new view is added to root, otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed here, so every overload of this class inflates fragment_home and
     * nothing else.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    /**
     * With no parent, layout attributes that need one are not applied and the view stays detached
     * until the caller adds it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the root-less overload above, spelled out as a null root with attachToRoot
        // false.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated fragment_home; the library resolves a binding
        // for R.layout.fragment_home and the cast assumes it is this type.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
