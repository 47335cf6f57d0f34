/*
 * Builds the views from the mapped slots and keeps mFullObserver attached to the full-screen flag
 * of the current view model. setVm only marks a bit and asks for a rebind; the observer is
 * actually moved later, in executeBindings, which takes and clears the flags under the lock. It
 * then detaches the observer from the old LiveData and attaches it to vm.showAllScreen() with the
 * binding's lifecycle owner. setClick stores its value without a rebind.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.walk.R;

/**
 * Dirty bits: 0x1 full rebind, 0x2 vm. The title bar follows the view model's full-screen flag
 * (hidden in full screen), observed with the binding's lifecycle owner once the vm is set.
 */
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private androidx.lifecycle.LiveData<Boolean> mObservedFull;
    /**
     * One observer instance is used for every view model, so removeObserver can detach it from the
     * previous LiveData. Null counts as not full screen, which keeps the title bar visible.
     */
    private final androidx.lifecycle.Observer<Boolean> mFullObserver =
            full -> titleBar.setVisibility(Boolean.TRUE.equals(full) ? View.GONE : View.VISIBLE);

    public FragmentWallpaperDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWallpaperDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        // The root FrameLayout's tag is cleared so that setRootTag can put the binding's own tag
        // there.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            return mDirtyFlags != 0;
        }
    }

    /** The variables are set through their setters only. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false means a generic setVariable call changes nothing, and callers must use
        // setVm or setClick.
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy Click) {
        // No dirty bit is set because no expression in executeBindings reads click.
        this.mClick = Click;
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
            mDirtyFlags = 0;
        }
        com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel vm = mVm;
        // If no lifecycle owner was set, the flag is not observed. BaseVmDbFragment sets the
        // view's lifecycle owner in onCreateView, before any rebind.
        LifecycleOwner owner = getLifecycleOwner();
        // Both the full rebind (0x1) and a vm change (0x2) drop the old subscription. For example,
        // setVm(null) sets 0x2, the observer is removed here, and nothing is attached below.
        if ((dirtyFlags & 0x3L) != 0 && mObservedFull != null) {
            mObservedFull.removeObserver(mFullObserver);
            mObservedFull = null;
        }
        if ((dirtyFlags & 0x3L) != 0 && vm != null && owner != null) {
            // showAllScreen is called on every such rebind. Once the owner is started, LiveData
            // delivers the current value, so the title bar matches the flag right away.
            mObservedFull = vm.showAllScreen();
            mObservedFull.observe(owner, mFullObserver);
        }
    }
}
