/*
 * Declares typed view fields and two bindable variables, presenter and payType, for the
 * dialog_withdraw_account layout. It also offers static factories that either inflate that layout
 * or bind an already inflated view of it. The parameterless variants fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call into ViewDataBinding with
 * the layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;

public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view it references at once.
   */
  @NonNull
  public final Group noManualReviewGroup;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final AppCompatTextView changeAccountText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView moneyText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleTwoText;

  /**
   * presenter
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter mPresenter;

  /**
   * payType
   */
  @Bindable
  protected java.lang.Integer mPayType;

  /**
   * Each view argument is taken from the concrete binding's bindings array. _localFieldCount goes
   * to ViewDataBinding and is 0 for this layout.
   */
  protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, Group gpNoManualReview, AppCompatImageView ivBottomBg,
      AppCompatImageView ivClose, ShapeTextView tvConfirm, FrameLayout ttAdContainer,
      AppCompatTextView tvChangeAccount, AppCompatTextView tvDescription, AppCompatTextView tvMoney,
      AppCompatTextView tvTip, AppCompatTextView tvTitle, AppCompatTextView tvTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noManualReviewGroup = gpNoManualReview;
    this.closeImage = ivClose;
    this.confirmButton = tvConfirm;
    this.changeAccountText = tvChangeAccount;
    this.descriptionText = tvDescription;
    this.moneyText = tvMoney;
    this.tipText = tvTip;
    this.titleText = tvTitle;
    this.titleTwoText = tvTitleTwo;
  }

  /**
   * The concrete binding reads the presenter on every click, so it may be set or replaced at any
   * time after inflation.
   */
  public abstract void setPresenter(
      @Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter presenter);

  /**
   * In the concrete binding, null behaves like any value other than 1 when the title drawable is
   * chosen.
   */
  public abstract void setPayType(@Nullable java.lang.Integer PayType);

  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogWithdrawAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_withdraw_account and returns its binding. The root is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DialogWithdrawAccountBinding>inflateInternal(inflater, R.layout.dialog_withdraw_account, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root view to a container itself.
    return ViewDataBinding.<DialogWithdrawAccountBinding>inflateInternal(inflater, R.layout.dialog_withdraw_account, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static DialogWithdrawAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding machinery which binding to build for the given view.
    return (DialogWithdrawAccountBinding)bind(component, view, R.layout.dialog_withdraw_account);
  }
}
