/*
 * Declares the withdraw-success dialog's typed view fields and its two bindable variables, the
 * presenter and the pay type. It can be made by inflating the layout or by binding a view already
 * inflated. Each route passes through the library's default component, and a generated subclass
 * implements the setters.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;

/**
 * Binding for layout dialog_task_withdraw_success: the close image, the confirm button and the
 * title text whose top icon follows the pay type.
 */
public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter mPresenter;

  @Bindable
  protected java.lang.Integer mPayType;

  /**
   * From the views that the constructor is passed, it keeps ivClose, tvConfirm and tvTitle in the
   * public fields.
   */
  protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, AppCompatImageView ivBg, AppCompatImageView ivClose,
      ShapeTextView tvConfirm, AppCompatTextView tvMoney, AppCompatTextView tvTip,
      AppCompatTextView tvTitle, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = ivClose;
    this.confirmButton = tvConfirm;
    this.titleText = tvTitle;
  }

  /**
   * These abstract setters store the value and are the only writers of mPresenter and mPayType.
   */
  public abstract void setPresenter(
      @Nullable com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter presenter);

  public abstract void setPayType(@Nullable java.lang.Integer PayType);

  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogTaskWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_task_withdraw_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a dialog_task_withdraw_success layout for the cast to hold.
   */
  public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view) {
    return (DialogTaskWithdrawSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_task_withdraw_success);
  }
}
