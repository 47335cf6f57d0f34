/*
 * Holds typed references to the six views with ids in dialog_withdraw_select_pay_type: a close
 * text, two layout rows each paired with a check image, and a confirm text. It offers just two
 * factories, both using DataBindingUtil's default component. The object created is
 * DialogWithdrawSelectPayTypeBindingImpl, which pulls the views from its bindings array and passes
 * them to the constructor here.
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
 * Binding of R.layout.dialog_withdraw_select_pay_type: its views by id, no variables.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.LinearLayout wechatLayout;

  @NonNull
  public final android.widget.LinearLayout alipayLayout;

  @NonNull
  public final android.widget.ImageView wechatCheck;

  @NonNull
  public final android.widget.ImageView alipayCheck;

  @NonNull
  public final android.widget.TextView confirmButton;

  /**
   * The parameter order must match the subclass's casts of slots 1 to 6, which follow the order
   * the fields are declared in.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView closeButton,
      android.widget.LinearLayout wechatLayout,
      android.widget.LinearLayout alipayLayout,
      android.widget.ImageView wechatCheck,
      android.widget.ImageView alipayCheck,
      android.widget.TextView confirmButton) {
    // 0 local fields: the binding watches no observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.wechatLayout = wechatLayout;
    this.alipayLayout = alipayLayout;
    this.wechatCheck = wechatCheck;
    this.alipayCheck = alipayCheck;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the dialog layout and returns the binding the mapper created for its root; with
    // attachToRoot true the tree is added to root.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // The root must carry the tag layout/dialog_withdraw_select_pay_type_0, or the mapper throws.
    // The mapper builds DialogWithdrawSelectPayType from that name and finds the Impl class under
    // com.common.withdraw, the last of its six packages.
    return (DialogWithdrawSelectPayTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_select_pay_type);
  }
}
