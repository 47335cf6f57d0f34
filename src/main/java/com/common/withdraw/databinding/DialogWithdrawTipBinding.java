/*
 * Holds typed references to the four views with ids in dialog_withdraw_tip: title text, message
 * text, a close text and an ok text. Its only factories, inflate and bind, use DataBindingUtil's
 * default component. DialogWithdrawTipBindingImpl is the class created, and it supplies the four
 * views to this constructor.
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
 * Binding of R.layout.dialog_withdraw_tip: its views by id, no variables.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.TextView okButton;

  /**
   * Parameters arrive in field order, slots 1 to 4 of the subclass's array.
   */
  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView messageText,
      android.widget.TextView closeButton,
      android.widget.TextView okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.closeButton = closeButton;
    this.okButton = okButton;
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the tip layout and returns the binding made for its root, attaching it to root only
    // when asked.
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawTipBinding bind(@NonNull View view) {
    // The root tag must be layout/dialog_withdraw_tip_0, or the mapper throws. From that tag it
    // builds DialogWithdrawTip and finds the Impl class in com.common.withdraw.
    return (DialogWithdrawTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_tip);
  }
}
