/*
 * Provides the five typed views of the item_nine_lottery_zfb_grid layout, along with static entry
 * points to inflate it or to wrap a view already built from it. Component-less overloads
 * substitute DataBindingUtil's default component. All inflate paths reach
 * ViewDataBinding.inflateInternal with this layout id, and both bind paths reach the base bind
 * call with that same id.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class ItemNineLotteryZfbGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final ShapeConstraintLayout commonLayout;

  @NonNull
  public final View itemContentBg;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView topIv;

  /**
   * Called through super by ItemNineLotteryZfbGridBindingImpl, which supplies slots 1, 3, 2, 5 and
   * 4 of its array in that order.
   */
  protected ItemNineLotteryZfbGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView centerIv, ShapeConstraintLayout commonLayout,
      View itemContentBg, TextView numTv, ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIv = centerIv;
    this.commonLayout = commonLayout;
    this.itemContentBg = itemContentBg;
    this.numTv = numTv;
    this.topIv = topIv;
  }

  /**
   * Has no parent, so the returned root is detached and lacks container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemNineLotteryZfbGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params, and attachToRoot decides whether the new view is also
   * added to root.
   */
  @NonNull
  public static ItemNineLotteryZfbGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNineLotteryZfbGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_zfb_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNineLotteryZfbGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_zfb_grid, null, false, component);
  }

  /**
   * Wraps an already inflated item_nine_lottery_zfb_grid view with the default component.
   */
  public static ItemNineLotteryZfbGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNineLotteryZfbGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNineLotteryZfbGridBinding)bind(component, view, R.layout.item_nine_lottery_zfb_grid);
  }
}
