/*
 * Resolves the wallet layout's views into an 18-slot array, passes them to the abstract parent and
 * pushes the two bindable values into the included default-page binding. Each setter records its
 * input as a bit in mDirtyFlags (0x1 included layout, 0x2 userWallet, 0x4 walletTask, 0x8 full
 * invalidation) and then requests a rebind. executeBindings takes and clears those bits under the
 * object's lock. It forwards only the values whose own bit, or the full-invalidation bit, is set.
 * Invalidation, pending-binding checks, lifecycle owner and binding execution are all passed on to
 * the included binding, so it stays in step with this one.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.DataBindingVariables;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count: slot 0 is the root, slot 1 the included layout and slots 2
        // to 17 the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Inside the root (slot 0), the include tagged layout_default_page goes into slot 1 and is
        // inflated from the common module's layout.
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {1},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Maps each view id to its slot, so mapBindings knows where to store each view it finds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.fl_status_bar, 2);
        sViewsWithIds.put(com.garrilix.answer.R.id.cl_title_bar, 3);
        sViewsWithIds.put(com.garrilix.answer.R.id.iv_back, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_title, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdraw_detail, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(com.garrilix.answer.R.id.nsl_withdraw_task, 8);
        sViewsWithIds.put(com.garrilix.answer.R.id.v_bg, 9);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdrawAble_title, 10);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_withdrawAble_num, 11);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_btn_withdraw, 12);
        sViewsWithIds.put(com.garrilix.answer.R.id.cl_bottom_withdraw, 13);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_challenge_withdraw_title, 14);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_description, 15);
        sViewsWithIds.put(com.garrilix.answer.R.id.rv_task, 16);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_no_data, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns the filled slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only layoutDefaultPage, watched as local
        // field 0 in onFieldChange. Each cast takes a slot number fixed in the static block, so
        // the two must stay in step; for example, slot 13 is cl_bottom_withdraw and becomes the
        // first view argument.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.garrilix.common.widget.StrokeTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Links the included binding to this one as its container, which lets its rebinds be
        // driven through this binding.
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view; setRootTag then stores this binding on the root,
        // where a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidation here makes the first executeBindings push both values, even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already matches both masks in
                // executeBindings, which makes any other pending bits redundant.
                mDirtyFlags = 0x8L;
        }
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with setters that update the flags from other
        // threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The answer also covers the included binding, since its changes are applied as part of
        // this binding's pass.
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than userWallet or walletTask; a matching id carrying an
        // object of the wrong type throws ClassCastException at the cast.
        if (DataBindingVariables.userWallet == variableId) {
            setUserWallet((com.garrilix.common.network.RetryableView) variable);
        }
        else if (DataBindingVariables.walletTask == variableId) {
            setWalletTask((com.garrilix.common.network.TaskInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserWallet(@Nullable com.garrilix.common.network.RetryableView UserWallet) {
        this.mUserWallet = UserWallet;
        synchronized(this) {
            // Bit 0x2 tells executeBindings to push only the wallet value on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // The property is reported before the rebind is requested, so observers hear of the change
        // ahead of the views updating.
        notifyPropertyChanged(DataBindingVariables.userWallet);
        super.requestRebind();
    }
    @Override
    public void setWalletTask(@Nullable com.garrilix.common.network.TaskInfo WalletTask) {
        this.mWalletTask = WalletTask;
        synchronized(this) {
            // Bit 0x4 limits the next pass to setTaskInfo unless another bit is also set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingVariables.walletTask);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding follows the same lifecycle as this one.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included layoutDefaultPage, the one field counted in the
            // constructor.
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a change reported for all properties (_all) sets 0x1 and returns true. 0x1 matches
        // neither mask in executeBindings, so the pass then only runs the included binding.
        if (fieldId == DataBindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once into locals, so each is forwarded as it stood when the pass
        // began.
        com.garrilix.common.network.RetryableView userWallet = mUserWallet;
        com.garrilix.common.network.TaskInfo walletTask = mWalletTask;
        // 0xc means walletTask (0x4) or full invalidation (0x8). For example, after only
        // setWalletTask the flags are 0x4, and 0x4 & 0xc = 0x4 runs setTaskInfo, while 0x4 & 0xa =
        // 0 skips setRetryableView.
        if ((dirtyFlags & 0xcL) != 0) {

                this.layoutDefaultPage.setTaskInfo(walletTask);
        }
        // 0xa means userWallet (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                this.layoutDefaultPage.setRetryableView(userWallet);
        }
        // Runs whatever the flags are, so the included binding applies any values it has just
        // received as well as its own pending changes.
        executeBindingsOn(layoutDefaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): userWallet
        flag 2 (0x4L): walletTask
        flag 3 (0x8L): null
    flag mapping end*/
}
