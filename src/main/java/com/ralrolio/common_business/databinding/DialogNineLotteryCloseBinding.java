/*
 * Binds the dialog_nine_lottery_close layout to its two text-view buttons. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that layout id, and the shorter
 * ones fill in DataBindingUtil's default component. The concrete subclass supplies the views
 * through the protected constructor.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Base binding for the dialog_nine_lottery_close layout. */
public abstract class DialogNineLotteryCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  /**
   * Each view is fixed once here and, being final, never reassigned, so callers can hold the
   * fields for the binding's life.
   */
  protected DialogNineLotteryCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public static DialogNineLotteryCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNineLotteryCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when layout parameters should come from the parent; attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineLotteryCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNineLotteryCloseBinding>inflateInternal(inflater, R.layout.dialog_nine_lottery_close, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNineLotteryCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNineLotteryCloseBinding>inflateInternal(inflater, R.layout.dialog_nine_lottery_close, null, false, component);
  }

  public static DialogNineLotteryCloseBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineLotteryCloseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNineLotteryCloseBinding)bind(component, view, R.layout.dialog_nine_lottery_close);
  }
}
