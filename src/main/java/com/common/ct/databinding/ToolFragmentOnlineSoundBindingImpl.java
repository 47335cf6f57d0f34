/*
 * Concrete binding for tool_fragment_online_sound. The public constructor lets mapBindings fill a
 * three-slot array, with the root FrameLayout at 0, refreshLayout at 1 and rvSound at 2. It passes
 * slots 1 and 2 up to the parent, records this binding on the root and marks it dirty. The layout
 * has no expressions, so a rebind only resets the dirty flag.
 */
package com.common.ct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.ct.R;

/**
 * No view has a binding expression: the variables are only kept (there are none).
 */
public class ToolFragmentOnlineSoundBindingImpl extends ToolFragmentOnlineSoundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts below and stay under the array size 3.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits set at first, so the binding reports pending work before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Its public visibility and parameter types must stay as they are, because the mapper looks
     * the constructor up by reflection.
     */
    public ToolFragmentOnlineSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentOnlineSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag the mapper read; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit suffices with no variables; requestRebind schedules executeBindings to
            // clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /** The variables are set through their setters only. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does; hasPendingBindings is false afterwards.
            mDirtyFlags = 0;
        }
    }
}
