/*
 * Concrete binding for dialog_withdraw_success_new that only holds its views. The public
 * constructor has mapBindings fill a seven-slot array, with the root FrameLayout at 0 and the
 * views with ids at the slots set in viewIdMap. It then casts slots 1 to 6 for the parent
 * constructor, keeps slot 0 and registers itself on the root. No variables or observed fields
 * exist, so each rebind only resets the dirty flags.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.withdraw.R;

/**
 * Nothing is bound here: the views with ids map to slots 1-6, the root is slot 0.
 */
public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // These slots must match the casts at the same indices below; with 6 as the highest slot,
        // the array size is 7.
        viewIdMap.put(R.id.money_text, 1);
        viewIdMap.put(R.id.pay_icon, 2);
        viewIdMap.put(R.id.detail_view, 3);
        viewIdMap.put(R.id.confirm_button, 4);
        viewIdMap.put(R.id.close_view, 5);
        viewIdMap.put(R.id.confirm_view, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts fully set, so hasPendingBindings is true before the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DialogWithdrawSuccessNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Must remain public with these two parameter types for the mapper's reflective lookup to
        // find it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private DialogWithdrawSuccessNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The layout tag has already been checked, so it is cleared; the binding itself is then
        // kept on the root by setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole layout as stale; requestRebind leads to executeBindings,
                // which resets it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first executeBindings sets the flags to 0.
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
        // Without observed fields, nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all there is to bind.
            this.dirtyFlags = 0;
        }
    }
}
