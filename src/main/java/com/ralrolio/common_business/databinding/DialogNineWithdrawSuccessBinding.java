/*
 * Binds the dialog_nine_withdraw_success layout to three text views: a money text view and two
 * buttons. The inflate and bind overloads all resolve to ViewDataBinding with this layout id, and
 * the shorter ones pass DataBindingUtil's default component. A subclass provides the views through
 * the protected constructor.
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

/** Base binding for the dialog_nine_withdraw_success layout. */
public abstract class DialogNineWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView secondButton;

  /**
   * Argument order is firstButton, money, secondButton, which is alphabetical, and a subclass must
   * pass each view to its own parameter.
   */
  protected DialogNineWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView money, TextView secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.money = money;
    this.secondButton = secondButton;
  }

  @NonNull
  public static DialogNineWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNineWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNineWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNineWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_nine_withdraw_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNineWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root takes no layout parameters from one and is returned
    // unattached.
    return ViewDataBinding.<DialogNineWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_nine_withdraw_success, null, false, component);
  }

  public static DialogNineWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Used on a view already inflated from this layout, it returns that view's binding.
    return (DialogNineWithdrawSuccessBinding)bind(component, view, R.layout.dialog_nine_withdraw_success);
  }
}
