/*
 * Builds the concrete binding for the rain fragment. mapBindings gathers the root ConstraintLayout
 * and nine mapped views into a ten-slot array, and the constructor reorders those slots to fit the
 * base class's alphabetical parameters. Nothing is bound from data; the dirty flag only marks a
 * pending rebind, and executeBindings clears it.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.red_packet_view, 2);
        sViewsWithIds.put(R.id.click_result_view, 3);
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.group_content, 6);
        sViewsWithIds.put(R.id.tv_count_down, 7);
        sViewsWithIds.put(R.id.iv_count_down, 8);
        sViewsWithIds.put(R.id.tv_count_down_tip, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root at 0 plus the nine ids at 1 to 9, so a new id would need slot 10
        // and a count of 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to match the alphabetical parameters: clickResultView takes slot 3,
        // flContainer 1, flStatusBar 4, and so on up to tvCountDownTip at 9. Swapping two casts of
        // the same type, such as the text views at 7 and 9, would still compile but bind the wrong
        // views.
        super(bindingComponent, root, 0
            , (com.ralrolio.common_business.redenveloprain.view.RedClickResultView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // The root is held here as mboundView0; its layout tag is cleared, and setRootTag then
        // sets this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
