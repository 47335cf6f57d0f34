/*
 * Exposes the views of the fragment_user_wallet layout as typed final fields, and declares two
 * bindable inputs, a RetryableView and a TaskInfo, whose setters a concrete subclass supplies.
 * Callers get an instance in one of two ways: the static inflate overloads inflate the layout
 * resource, and the bind overloads attach to a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the work. The view fields are fixed at construction, while the two bindable
 * values can be replaced at any time through the setters.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.TaskInfo;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

/**
 * Subclasses must resolve every view from the layout and hand them to the constructor in its
 * parameter order.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flStatusBar;

    /**
     * Holds the binding of an included layout rather than a plain view, so that part's own
     * variables and pending state are reached through this object.
     */
    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPage;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final NestedScrollView nslWithdrawTask;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final StrokeTextView tvBtnWithdraw;

    @NonNull
    public final AppCompatTextView tvChallengeWithdrawTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvNoData;

    @NonNull
    public final AppCompatTextView tvWithdrawAbleNum;

    @NonNull
    public final AppCompatTextView tvWithdrawDetail;

    /**
     * Protected and bindable so the subclass setter can store it and the userWallet property can
     * be reported as changed; null is accepted.
     */
    @Bindable
    protected RetryableView mUserWallet;

    /**
     * Same contract as mUserWallet, for the walletTask property.
     */
    @Bindable
    protected TaskInfo mWalletTask;

    /**
     * The parameter order is positional: the subclass passes resolved views by slot, so reordering
     * parameters here silently swaps views. _localFieldCount tells the base class how many
     * observable fields this binding tracks.
     */
    protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBottomWithdraw, ConstraintLayout clTitleBar, FrameLayout flStatusBar,
        LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBack,
        NestedScrollView nslWithdrawTask, PullRefreshLayout pullRefreshLayout, RecyclerView rvTask,
        StrokeTextView tvBtnWithdraw, AppCompatTextView tvChallengeWithdrawTitle,
        AppCompatTextView tvDescription, AppCompatTextView tvNoData,
        AppCompatTextView tvTitle, AppCompatTextView tvWithdrawAbleNum,
        AppCompatTextView tvWithdrawAbleTitle, AppCompatTextView tvWithdrawDetail, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flStatusBar = flStatusBar;
        this.layoutDefaultPage = layoutDefaultPage;
        this.ivBack = ivBack;
        this.nslWithdrawTask = nslWithdrawTask;
        this.pullRefreshLayout = pullRefreshLayout;
        this.rvTask = rvTask;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.tvChallengeWithdrawTitle = tvChallengeWithdrawTitle;
        this.tvDescription = tvDescription;
        this.tvNoData = tvNoData;
        this.tvWithdrawAbleNum = tvWithdrawAbleNum;
        this.tvWithdrawDetail = tvWithdrawDetail;
    }

    /**
     * Accepts null; the implementation decides how a null value reaches the views.
     */
    public abstract void setUserWallet(@Nullable RetryableView userWallet);

    public abstract void setWalletTask(@Nullable TaskInfo walletTask);

    /**
     * With attachToRoot true the new view is added to root; with a null root it stays detached.
     */
    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_user_wallet and returns the binding that data binding
        // creates for the new root view.
        return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.fragment_user_wallet, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always uses a null parent and attachToRoot false, so the caller receives a detached root
        // and must add it to a hierarchy.
        return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.fragment_user_wallet, null, false, component);
    }

    public static FragmentUserWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserWalletBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of a fragment_user_wallet layout, since the
        // layout id selects which binding class is built.
        return (FragmentUserWalletBinding)bind(component, view, com.garrilix.answer.R.layout.fragment_user_wallet);
    }
}
