/*
 * Holds typed references to the six views with ids in dialog_withdraw_success_new: five TextViews
 * (money, pay icon, detail, confirm, close) and a FrameLayout called confirmView. Two factories,
 * inflate and bind, both use DataBindingUtil's default component. The binding actually created is
 * DialogWithdrawSuccessNewBindingImpl, which fills these fields through the constructor.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Binding of R.layout.dialog_withdraw_success_new: its views by id, no variables.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView moneyText;

  @NonNull
  public final android.widget.TextView payIcon;

  @NonNull
  public final android.widget.TextView detailView;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.TextView closeView;

  @NonNull
  public final android.widget.FrameLayout confirmView;

  /**
   * Arguments arrive in field order, slots 1 to 6 of the subclass's bindings array.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView moneyText,
      android.widget.TextView payIcon,
      android.widget.TextView detailView,
      android.widget.TextView confirmButton,
      android.widget.TextView closeView,
      android.widget.FrameLayout confirmView) {
    // The subclass passes 0 here because the binding observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyText = moneyText;
    this.payIcon = payIcon;
    this.detailView = detailView;
    this.confirmButton = confirmButton;
    this.closeView = closeView;
    this.confirmView = confirmView;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the success dialog's layout and returns the binding made for its root.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    // The root's tag must be layout/dialog_withdraw_success_new_0, or the mapper throws. It
    // derives DialogWithdrawSuccessNew from that tag and loads the Impl class from
    // com.common.withdraw after five misses.
    return (DialogWithdrawSuccessNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_success_new);
  }
}
