/*
 * Concrete binding for dialog_withdraw_tip. mapBindings fills a five-slot array: slot 0 holds the
 * root FrameLayout and slots 1 to 4 hold the title, message, close and ok views, as viewIdMap
 * numbers them. The private constructor passes slots 1 to 4 to the parent, keeps the root and
 * attaches itself to it. The layout has no expressions, so executeBindings only clears the dirty
 * flag.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.withdraw.R;

/**
 * Nothing is bound here: the views with ids map to slots 1-4, the root is slot 0.
 */
public class DialogWithdrawTipBindingImpl extends DialogWithdrawTipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the casts below; the highest slot, 4, sets the array size passed
        // to mapBindings at 5.
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.message_text, 2);
        viewIdMap.put(R.id.close_button, 3);
        viewIdMap.put(R.id.ok_button, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Every bit is set at first, so pending work is reported even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public DialogWithdrawTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Stays public with these parameter types because the mapper obtains it through
        // getConstructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private DialogWithdrawTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the mapper has already checked; setRootTag stores this binding on
        // the root in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag used; requestRebind schedules executeBindings, which resets it to
                // 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Remains true until executeBindings has run at least once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire binding step for a layout with no expressions.
            this.dirtyFlags = 0;
        }
    }
}
