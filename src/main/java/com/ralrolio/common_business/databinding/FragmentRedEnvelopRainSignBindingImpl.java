/*
 * Concrete binding for fragment_red_envelop_rain_sign. The public constructor has mapBindings
 * collect 23 views into an array, and the private constructor casts them into the parent's fields.
 * The first binding pass then passes fixed numbers to ViewOffsetUtils for four of those views. No
 * variables or observable fields are declared, so after construction mDirtyFlags holds either 0 or
 * the single bit 0x1 set by invalidateAll, and each pass consumes that bit under the object's
 * lock.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

import unnamed.ViewOffsetUtils;

public class FragmentRedEnvelopRainSignBindingImpl extends FragmentRedEnvelopRainSignBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 5 to 22 of the mapBindings array. Slots 0 to 4 are not listed here;
   * mapBindings fills them from the root and from views found by their binding tags, which gives
   * the array length of 23 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sign_first_layout, 5);
    sViewsWithIds.put(R.id.bg_iv, 6);
    sViewsWithIds.put(R.id.avatar_iv, 7);
    sViewsWithIds.put(R.id.flag_iv, 8);
    sViewsWithIds.put(R.id.tag_iv, 9);
    sViewsWithIds.put(R.id.money_tv, 10);
    sViewsWithIds.put(R.id.unit_tv, 11);
    sViewsWithIds.put(R.id.sign_second_layout, 12);
    sViewsWithIds.put(R.id.result_avatar_iv, 13);
    sViewsWithIds.put(R.id.close_iv, 14);
    sViewsWithIds.put(R.id.result_tag_iv, 15);
    sViewsWithIds.put(R.id.result_test_money_tv, 16);
    sViewsWithIds.put(R.id.result_money_tv, 17);
    sViewsWithIds.put(R.id.result_unit_tv, 18);
    sViewsWithIds.put(R.id.result_right_money_tv, 19);
    sViewsWithIds.put(R.id.result_right_unit_tv, 20);
    sViewsWithIds.put(R.id.ensure_tv, 21);
    sViewsWithIds.put(R.id.tt_ad_container, 22);
  }
  /**
   * The layout root, read from slot 0 of the bindings array.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentRedEnvelopRainSignBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings must run before this binding exists, so the array is built as an argument to the
    // delegating constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentRedEnvelopRainSignBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order; for example avatarIv comes from slot 7 and bgIv
    // from slot 6. Each cast must match the view class in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.garrilix.common.widget.RoundedImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[14]
        , (com.hjq.shape.view.ShapeTextView) bindings[21]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (com.garrilix.common.widget.RoundedImageView) bindings[13]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[15]
        , (com.ralrolio.common_business.redenveloprain.view.NumberFlipView) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.TextView) bindings[11]
        );
    // Slots 1 to 4 and the root were found through their tags, so once the casts are done those
    // tags are reset to null.
    this.decorIv.setTag(null);
    this.decorSecondIv.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.resultTitleTv.setTag(null);
    this.signTitleTv.setTag(null);
    // Stores this binding on the root view, so a later lookup of the root's binding returns this
    // instance.
    setRootTag(root);
    // Sets the first-pass bit so that executeBindings applies the offsets. requestRebind schedules
    // that pass instead of running it immediately.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns the flag rather than ORing it in, because 0x1 is the only bit this binding uses. The
    // lock pairs with the one in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until the first pass runs, and again after every later
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no layout variables, so the value is discarded and true is returned for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is nothing to react to, and returning false tells the base
    // class that no rebind is needed.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step. An invalidateAll that arrives during the pass
    // therefore sets the bit again for a later pass instead of being wiped out.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only a pass that follows invalidateAll carries bit 0x1. The offsets are applied on the first
    // pass and again after each invalidateAll, not on every rebind.
    if ((dirtyFlags & 0x1L) != 0) {
        // first binding: apply the layout's fixed offsets
        ViewOffsetUtils.applyPaddingOffsets(this.decorIv, 0, 317, 0);
        ViewOffsetUtils.applyMarginOffsets(this.decorSecondIv, 35, 0, 0, 0);
        ViewOffsetUtils.applyMarginOffsets(this.resultTitleTv, 42, 0, 0, 0);
        ViewOffsetUtils.applyMarginOffsets(this.signTitleTv, 0, 273, 0, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
