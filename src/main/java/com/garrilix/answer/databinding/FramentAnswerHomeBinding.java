/*
 * Exposes the views of the frament_answer_home layout as typed final fields and declares three
 * bindable inputs, each set through an abstract setter that a concrete subclass supplies: an
 * AnswerHomeFragment.RankClickHandler, a RetryableView and a TaskInfo. Three of the fields hold
 * bindings of included layouts (default page, top bar and bottom progress bar) rather than views,
 * so those parts' variables and state are reached through those objects. Instances come from the
 * static inflate overloads, which inflate the layout resource, or from the bind overloads, which
 * attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions that do the work.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.TaskInfo;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Subclasses must resolve every view from the layout and pass them to the constructor in its
 * parameter order.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references as a set.
     */
    @NonNull
    public final Group groupContent;

    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPage;

    /**
     * Binding of the included top bar layout, holding its own views and variables.
     */
    @NonNull
    public final ViewHomeTopBarBinding layoutTopBar;

    /**
     * Binding of the included bottom progress layout, not a plain container view.
     */
    @NonNull
    public final ViewBottomProgressBarBinding llBottomProgress;

    @NonNull
    public final AppCompatImageView ivLibao;

    @NonNull
    public final AppCompatImageView ivShopping;

    @NonNull
    public final AppCompatImageView ivWealth2;

    /**
     * This and the next three fields are Lottie views, which play animations rather than show
     * static images.
     */
    @NonNull
    public final LottieAnimationView lavIconAnwser;

    @NonNull
    public final LottieAnimationView lavIconDrawMoney;

    @NonNull
    public final LottieAnimationView lavIconGetMoney;

    @NonNull
    public final LottieAnimationView lavIconRank;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final AppCompatImageView rankBar;

    @NonNull
    public final NestedScrollView svHomeRoot;

    @NonNull
    public final AppCompatTextView tvDou;

    @NonNull
    public final AppCompatTextView tvTiltle;

    @NonNull
    public final AppCompatTextView tvTt;

    /**
     * A ViewFlipper shows one child at a time and switches between its children.
     */
    @NonNull
    public final ViewFlipper vfHomeMsg;

    /**
     * Handler type nested in AnswerHomeFragment; it is bindable so the layout can call into it,
     * and null is accepted.
     */
    @Bindable
    protected AnswerHomeFragment.RankClickHandler mHomeListener;

    /**
     * Bindable and protected so the subclass setter can store the value and report the homeWallet
     * property as changed.
     */
    @Bindable
    protected RetryableView mHomeWallet;

    @Bindable
    protected TaskInfo mTaskState;

    /**
     * Arguments are positional: the subclass supplies resolved views in this order, so reordering
     * parameters would swap views without any compile error when the types match. _localFieldCount
     * tells the base class how many observable fields to track.
     */
    protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentFrame, Group groupContent, LayoutDefaultPageBinding layoutDefaultPage,
        ViewHomeTopBarBinding layoutTopBar, ViewBottomProgressBarBinding llBottomProgress,
        AppCompatImageView ivLibao, AppCompatImageView ivNew, AppCompatImageView ivShopping,
        AppCompatImageView ivWealth, AppCompatImageView ivWealth2, AppCompatImageView ivWealth3,
        LottieAnimationView lavIconAnwser, LottieAnimationView lavIconDrawMoney,
        LottieAnimationView lavIconGetMoney, LottieAnimationView lavIconRank,
        PullRefreshLayout pullRefreshLayout, AppCompatImageView rankBar, NestedScrollView svHomeRoot,
        AppCompatTextView tvDou, AppCompatTextView tvTiltle, AppCompatTextView tvTt,
        View vBackground, View vDivider, View vSpace,
        ViewFlipper vfHomeMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.groupContent = groupContent;
        this.layoutDefaultPage = layoutDefaultPage;
        this.layoutTopBar = layoutTopBar;
        this.llBottomProgress = llBottomProgress;
        this.ivLibao = ivLibao;
        this.ivShopping = ivShopping;
        this.ivWealth2 = ivWealth2;
        this.lavIconAnwser = lavIconAnwser;
        this.lavIconDrawMoney = lavIconDrawMoney;
        this.lavIconGetMoney = lavIconGetMoney;
        this.lavIconRank = lavIconRank;
        this.pullRefreshLayout = pullRefreshLayout;
        this.rankBar = rankBar;
        this.svHomeRoot = svHomeRoot;
        this.tvDou = tvDou;
        this.tvTiltle = tvTiltle;
        this.tvTt = tvTt;
        this.vfHomeMsg = vfHomeMsg;
    }

    public abstract void setHomeListener(@Nullable AnswerHomeFragment.RankClickHandler homeListener);

    public abstract void setHomeWallet(@Nullable RetryableView homeWallet);

    /**
     * Accepts null; the implementation decides how a null task state reaches the views.
     */
    public abstract void setTaskState(@Nullable TaskInfo taskState);

    /**
     * With attachToRoot true the new view is added to root; with a null root it stays detached.
     */
    @NonNull
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates frament_answer_home and returns the binding that data binding
        // creates for the new root view.
        return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.frament_answer_home, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always uses a null parent and attachToRoot false, so the caller gets a detached root to
        // add to a hierarchy itself.
        return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.frament_answer_home, null, false, component);
    }

    public static FramentAnswerHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FramentAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of a frament_answer_home layout, since the
        // layout id selects which binding is built.
        return (FramentAnswerHomeBinding)bind(component, view, com.garrilix.answer.R.layout.frament_answer_home);
    }
}
