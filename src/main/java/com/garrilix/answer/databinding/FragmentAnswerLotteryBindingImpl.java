/*
 * Maps the lottery page's ten id views plus the root into eleven slots, and binds one action: the
 * pointer image's click calls the fragment's onLottery. The setters for the fragment and the view
 * model each store the value, set their dirty bit, notify and request a rebind. executeBindings
 * rewires the click only when the fragment bit or the full-rebind bit is set.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds the pointer's click to the fragment's draw. Dirty bits: 0x1 fragment, 0x2 view model,
 * 0x4 full rebind.
 */
public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the order of the superclass constructor's view arguments, and slot
        // 0 is the root frame.
        sViewsWithIds.put(R.id.fl_lottery_layout, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_prize, 3);
        sViewsWithIds.put(R.id.layout_ad, 4);
        sViewsWithIds.put(R.id.layout_result, 5);
        sViewsWithIds.put(R.id.left_crystal, 6);
        sViewsWithIds.put(R.id.result_text, 7);
        sViewsWithIds.put(R.id.right_crystal, 8);
        sViewsWithIds.put(R.id.rotate_image, 9);
        sViewsWithIds.put(R.id.wheel_surf_view, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentAnswerLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes here, so null is passed where the dialog binding passes its includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentAnswerLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.garrilix.common.widget.StrokeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.garrilix.common.widget.wheelsurfview.WheelSurfView) bindings[10]
            );
        // The root frame is kept privately; it is not among the superclass's view fields.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, so the next pass applies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings to consult, so only these bits count.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment fragment) {
        // The new fragment reaches the click listener only at the next executeBindings.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock lets a concurrent setter schedule a new pass.
            mDirtyFlags = 0;
        }
        com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment fragment = mFragment;
        // Mask 0x5 is fragment or full rebind. With a null fragment the listener is removed, and
        // otherwise the lambda holds the fragment read at this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.pointerImage.setOnClickListener(fragment == null ? null : v -> fragment.onLottery());
        }
    }
}
