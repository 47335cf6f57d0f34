/*
 * Holds the five typed views of the item_nine_lottery_grid layout and offers static ways to
 * inflate that layout or wrap an existing view of it. The inflate overloads without a component
 * fill in DataBindingUtil's default and end in ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads end in the base bind call for the same id.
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

public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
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
   * ItemNineLotteryGridBindingImpl passes views from its mapBindings slots in the order 1, 3, 2,
   * 5, 4, so that each matches these parameters by type.
   */
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root,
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
   * Uses a null parent, so the returned root is not attached and has no container layout params.
   */
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent with attachToRoot false applies the parent's layout params without adding
   * the view to it.
   */
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_nine_lottery_grid, using the default component.
   */
  public static ItemNineLotteryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNineLotteryGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNineLotteryGridBinding)bind(component, view, R.layout.item_nine_lottery_grid);
  }
}
