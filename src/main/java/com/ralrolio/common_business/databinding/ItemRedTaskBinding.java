/*
 * Gives typed access to the item_red_task layout through static inflate and bind entry points that
 * all resolve to ViewDataBinding with that layout id. The protected constructor receives eight
 * views from ItemRedTaskBindingImpl and passes the component, root and field count on to
 * ViewDataBinding. Overloads without a component use DataBindingUtil's default component.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrolio.common_business.R;
import com.hjq.shape.view.ShapeView;

public abstract class ItemRedTaskBinding extends ViewDataBinding {
  protected ItemRedTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemActionTv, TextView itemContentTv, LottieAnimationView itemGuideAnim,
      TextView itemProgressTv, ImageView leftIcon, View line, ConstraintLayout root,
      ShapeView shapeBg) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * No parent is given, so the returned root has no container layout params and is not attached.
   */
  @NonNull
  public static ItemRedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null its layout params apply, and attachToRoot true also adds the view to
   * root.
   */
  @NonNull
  public static ItemRedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_red_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_red_task, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_red_task with the default component.
   */
  public static ItemRedTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRedTaskBinding)bind(component, view, R.layout.item_red_task);
  }
}
