/*
 * Concrete binding for item_nine_lottery_grid. mapBindings fills a six-slot array with the root at
 * slot 0 and the five id-mapped views at slots 1 to 5, and the private constructor casts those
 * into the parent's fields. The class declares no variables, observables or binding work, but it
 * still keeps the dirty-flag cycle. As a result, hasPendingBindings reports true from construction
 * until the first pass clears the flag.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class ItemNineLotteryGridBindingImpl extends ItemNineLotteryGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The array length of six is the root plus the five ids listed here. A layout id missing from
   * this table gets no slot in the array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.center_iv, 1);
    sViewsWithIds.put(R.id.item_content_bg, 2);
    sViewsWithIds.put(R.id.common_layout, 3);
    sViewsWithIds.put(R.id.top_iv, 4);
    sViewsWithIds.put(R.id.num_tv, 5);
  }
  @NonNull
  private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

  public ItemNineLotteryGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemNineLotteryGridBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] is commonLayout, a ShapeConstraintLayout held in a different slot from the root
    // at slot 0, which has the same class.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit so that a first pass is scheduled, even though that pass has
    // nothing to apply.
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
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags is all a pass does here, and that is what makes
    // hasPendingBindings return false afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
