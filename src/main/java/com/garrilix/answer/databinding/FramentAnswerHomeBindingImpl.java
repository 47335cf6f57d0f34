/*
 * Binds the idiom home page and its three included layouts as one unit. Each setter ORs a dirty
 * bit and requests a rebind. executeBindings applies the bits to the four icons and to
 * layoutDefaultPage, then runs the pending bindings of each include. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to all three includes. The outer binding
 * therefore reports pending while any include is pending, and the includes share its lifecycle
 * owner.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.TaskInfo;

/**
 * The four icons call the home listener; the wallet's task state and the page (to retry) go to the
 * included default page. Dirty bits: 0x1 home listener, 0x2 home wallet, 0x4 task state, 0x8 full
 * rebind.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 is the root, 1 to 3 its includes, 4 to 25 the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0,
            new String[] {"view_home_top_bar", "view_bottom_progress_bar", "layout_default_page"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_home_top_bar, R.layout.view_bottom_progress_bar, R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.group_content, 5);
        sViewsWithIds.put(R.id.iv_libao, 6);
        sViewsWithIds.put(R.id.iv_new, 7);
        sViewsWithIds.put(R.id.iv_shopping, 8);
        sViewsWithIds.put(R.id.iv_wealth, 9);
        sViewsWithIds.put(R.id.iv_wealth2, 10);
        sViewsWithIds.put(R.id.iv_wealth3, 11);
        sViewsWithIds.put(R.id.lav_icon_anwser, 12);
        sViewsWithIds.put(R.id.lav_icon_draw_money, 13);
        sViewsWithIds.put(R.id.lav_icon_get_money, 14);
        sViewsWithIds.put(R.id.lav_icon_rank, 15);
        sViewsWithIds.put(R.id.pull_refresh_layout, 16);
        sViewsWithIds.put(R.id.rank_bar, 17);
        sViewsWithIds.put(R.id.sv_home_root, 18);
        sViewsWithIds.put(R.id.tv_dou, 19);
        sViewsWithIds.put(R.id.tv_tiltle, 20);
        sViewsWithIds.put(R.id.tv_tt, 21);
        sViewsWithIds.put(R.id.v_background, 22);
        sViewsWithIds.put(R.id.v_divider, 23);
        sViewsWithIds.put(R.id.v_space, 24);
        sViewsWithIds.put(R.id.vf_home_msg, 25);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x8. It is guarded by this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    public FramentAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 26 slots, with the three includes created from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FramentAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The frame (4) and group
        // (5) come first, then the includes as default page (3), top bar (1) and bottom bar (2).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[3]
            , (ViewHomeTopBarBinding) bindings[1]
            , (ViewBottomProgressBarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ViewFlipper) bindings[25]
            );
        // Links each include to this binding as its container. executeBindings below runs their
        // pending bindings.
        setContainedBinding(this.layoutTopBar);
        setContainedBinding(this.llBottomProgress);
        setContainedBinding(this.layoutDefaultPage);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks (0x9, 0xc, 0xa), so a full rebind reapplies the
                // listeners, the task state and the wallet.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the includes too, so their content is rebound along with this page.
        layoutTopBar.invalidateAll();
        llBottomProgress.invalidateAll();
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the own flags first. Otherwise the result depends on the includes, and any
            // one with pending work makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutTopBar.hasPendingBindings() || llBottomProgress.hasPendingBindings()
            || layoutDefaultPage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes by BR id. An unknown id returns false. An object of the wrong type throws
        // ClassCastException.
        if (BR.homeListener == variableId) {
            setHomeListener((AnswerHomeFragment.RankClickHandler) variable);
        }
        else if (BR.homeWallet == variableId) {
            setHomeWallet((RetryableView) variable);
        }
        else if (BR.taskState == variableId) {
            setTaskState((TaskInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeListener(@Nullable AnswerHomeFragment.RankClickHandler homeListener) {
        this.mHomeListener = homeListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeListener);
        super.requestRebind();
    }

    @Override
    public void setHomeWallet(@Nullable RetryableView homeWallet) {
        this.mHomeWallet = homeWallet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeWallet);
        super.requestRebind();
    }

    @Override
    public void setTaskState(@Nullable TaskInfo taskState) {
        this.mTaskState = taskState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.taskState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include, so LiveData observed inside them follows this
        // page's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTopBar.setLifecycleOwner(lifecycleOwner);
        llBottomProgress.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a setter racing this pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerHomeFragment.RankClickHandler homeListener = mHomeListener;
        // Worked example: after setHomeWallet only, dirtyFlags is 0x2. 0x2 & 0x9 = 0 leaves the
        // listeners, 0x2 & 0xc = 0 skips the task state, and 0x2 & 0xa = 2 passes the wallet on.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null listener removes each icon's click listener rather than leaving the previous
            // one in place.
            this.lavIconAnwser.setOnClickListener(homeListener == null ? null : v -> homeListener.onAnswerClick());
            this.lavIconDrawMoney.setOnClickListener(homeListener == null ? null : v -> homeListener.onDrawMoneyClick());
            this.lavIconGetMoney.setOnClickListener(homeListener == null ? null : v -> homeListener.onGetMoneyClick());
            this.lavIconRank.setOnClickListener(homeListener == null ? null : v -> homeListener.onRankClick());
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // mTaskState is read at this point, so the latest value set before the pass is what
            // reaches the default page.
            this.layoutDefaultPage.setTaskInfo(mTaskState);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.layoutDefaultPage.setRetryableView(mHomeWallet);
        }
        // The includes run after their inputs are pushed, so layoutDefaultPage's pass sees the new
        // task info and retryable view.
        executeBindingsOn(layoutTopBar);
        executeBindingsOn(llBottomProgress);
        executeBindingsOn(layoutDefaultPage);
    }
}
