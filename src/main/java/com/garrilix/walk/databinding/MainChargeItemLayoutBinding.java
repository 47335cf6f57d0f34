/*
 * Holds typed references to the views of the main_charge_item_layout resource and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in the data binding library, which picks the concrete subclass
 * for this layout id and runs its constructor with the views it located. Overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overload that takes one, so both paths use the same layout id. Each field is final and set once
 * in the constructor, so a binding's view references never change.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

/**
 * Abstract so that the layout resource decides the concrete type; callers hold this type and
 * obtain instances only through inflate or bind.
 */
public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HomeBatteryView batteryView;

  @NonNull
  public final TextView chargeGoldAnimationTv;

  @NonNull
  public final TextView chargeGoldHintTextView;

  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final ImageView chbImg;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Go by the declared types rather than the Tv suffixes: clickCashRedLav, clickGetGoldShouZhiTv,
   * clickGetGoldTv, clickGetGoldTv2 and coinFlowEffectView are all LottieAnimationView, so they
   * take animations, not text.
   */
  @NonNull
  public final LottieAnimationView clickCashRedLav;

  @NonNull
  public final ShapeTextView clickCashRedTipsTv;

  @NonNull
  public final ConstraintLayout clickGetGoldLay;

  @NonNull
  public final LottieAnimationView clickGetGoldShouZhiTv;

  @NonNull
  public final LottieAnimationView clickGetGoldTv;

  @NonNull
  public final LottieAnimationView clickGetGoldTv2;

  @NonNull
  public final LottieAnimationView coinFlowEffectView;

  /**
   * countDownLay1, countDownTips1 and countDownView1 share the suffix 1; countDownView1 is a
   * CountdownView from the cn.iwgang library, not a plain TextView.
   */
  @NonNull
  public final RelativeLayout countDownLay1;

  @NonNull
  public final TextView countDownTips1;

  @NonNull
  public final CountdownView countDownView1;

  @NonNull
  public final ShapeTextView feedbackTv;

  /**
   * Despite the Tv suffix this is a LinearLayout, so text cannot be set on it directly.
   */
  @NonNull
  public final LinearLayout helpTv;

  @NonNull
  public final AppCompatImageView ivDisableChargeGetGold;

  @NonNull
  public final ImageView qdImg;

  @NonNull
  public final TextView stepClickGetGoldBtn;

  @NonNull
  public final ImageView taskGoldLeftBottom;

  @NonNull
  public final ImageView taskGoldLeftBottomTag;

  @NonNull
  public final ImageView taskGoldLeftTop;

  @NonNull
  public final ImageView taskGoldLeftTopTag;

  @NonNull
  public final ImageView taskGoldRightBottom;

  @NonNull
  public final ImageView taskGoldRightBottomTag;

  @NonNull
  public final ImageView taskGoldRightTop;

  @NonNull
  public final ImageView taskGoldRightTopTag;

  /**
   * The four taskLay containers pair by suffix (LeftTop, LeftBottom, RightTop, RightBottom) with a
   * taskGold image, a taskGold...Tag image and a taskName text, giving four slots built from the
   * same view types.
   */
  @NonNull
  public final RelativeLayout taskLayLeftBottom;

  @NonNull
  public final RelativeLayout taskLayLeftTop;

  @NonNull
  public final RelativeLayout taskLayRightBottom;

  @NonNull
  public final RelativeLayout taskLayRightTop;

  @NonNull
  public final TextView taskNameLeftBottom;

  @NonNull
  public final TextView taskNameLeftTop;

  @NonNull
  public final TextView taskNameRightBottom;

  @NonNull
  public final TextView taskNameRightTop;

  @NonNull
  public final TextView uidTv;

  @NonNull
  public final TextView unClickGetGoldTv;

  @NonNull
  public final TextView userGoldTv;

  @NonNull
  public final ViewFlipper vfAppFlow;

  @NonNull
  public final ShapeLinearLayout withdrawLay;

  @NonNull
  public final ShapeTextView withdrawTv;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0. Several parameters (countDownImg1, goldCoinIv, the guide...Position views,
   * guideline1 to guideline4, mainUserInfoLay, stepLay, topBarLay) are received but not stored, so
   * they cannot be reached through this class.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryView batteryView, TextView chargeGoldAnimationTv, TextView chargeGoldHintTextView,
      ImageView chargeImg, ImageView chbImg, ConstraintLayout clMain,
      LottieAnimationView clickCashRedLav, ShapeTextView clickCashRedTipsTv,
      ConstraintLayout clickGetGoldLay, LottieAnimationView clickGetGoldShouZhiTv,
      LottieAnimationView clickGetGoldTv, LottieAnimationView clickGetGoldTv2,
      LottieAnimationView coinFlowEffectView, TextView countDownImg1,
      RelativeLayout countDownLay1, TextView countDownTips1, CountdownView countDownView1,
      ShapeTextView feedbackTv, ImageView goldCoinIv, View guide1Position, View guide2Position,
      View guide3LeftBottomPosition, View guide3LeftTopPosition, View guide3RightTopPosition,
      View guide4RightTopPosition, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, LinearLayout helpTv, AppCompatImageView ivDisableChargeGetGold,
      ConstraintLayout mainUserInfoLay, ImageView qdImg, TextView stepClickGetGoldBtn,
      ConstraintLayout stepLay, ImageView taskGoldLeftBottom, ImageView taskGoldLeftBottomTag,
      ImageView taskGoldLeftTop, ImageView taskGoldLeftTopTag, ImageView taskGoldRightBottom,
      ImageView taskGoldRightBottomTag, ImageView taskGoldRightTop, ImageView taskGoldRightTopTag,
      RelativeLayout taskLayLeftBottom, RelativeLayout taskLayLeftTop,
      RelativeLayout taskLayRightBottom, RelativeLayout taskLayRightTop,
      TextView taskNameLeftBottom, TextView taskNameLeftTop, TextView taskNameRightBottom,
      TextView taskNameRightTop, StatusBarHeightView topBarLay, TextView uidTv,
      TextView unClickGetGoldTv, TextView userGoldTv, ViewFlipper vfAppFlow,
      ShapeLinearLayout withdrawLay, ShapeTextView withdrawTv) {
    // Java requires the parent constructor to run first; it records the root view and binding
    // component before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.chargeGoldAnimationTv = chargeGoldAnimationTv;
    this.chargeGoldHintTextView = chargeGoldHintTextView;
    this.chargeImg = chargeImg;
    this.chbImg = chbImg;
    this.clMain = clMain;
    this.clickCashRedLav = clickCashRedLav;
    this.clickCashRedTipsTv = clickCashRedTipsTv;
    this.clickGetGoldLay = clickGetGoldLay;
    this.clickGetGoldShouZhiTv = clickGetGoldShouZhiTv;
    this.clickGetGoldTv = clickGetGoldTv;
    this.clickGetGoldTv2 = clickGetGoldTv2;
    this.coinFlowEffectView = coinFlowEffectView;
    this.countDownLay1 = countDownLay1;
    this.countDownTips1 = countDownTips1;
    this.countDownView1 = countDownView1;
    this.feedbackTv = feedbackTv;
    this.helpTv = helpTv;
    this.ivDisableChargeGetGold = ivDisableChargeGetGold;
    this.qdImg = qdImg;
    this.stepClickGetGoldBtn = stepClickGetGoldBtn;
    this.taskGoldLeftBottom = taskGoldLeftBottom;
    this.taskGoldLeftBottomTag = taskGoldLeftBottomTag;
    this.taskGoldLeftTop = taskGoldLeftTop;
    this.taskGoldLeftTopTag = taskGoldLeftTopTag;
    this.taskGoldRightBottom = taskGoldRightBottom;
    this.taskGoldRightBottomTag = taskGoldRightBottomTag;
    this.taskGoldRightTop = taskGoldRightTop;
    this.taskGoldRightTopTag = taskGoldRightTopTag;
    this.taskLayLeftBottom = taskLayLeftBottom;
    this.taskLayLeftTop = taskLayLeftTop;
    this.taskLayRightBottom = taskLayRightBottom;
    this.taskLayRightTop = taskLayRightTop;
    this.taskNameLeftBottom = taskNameLeftBottom;
    this.taskNameLeftTop = taskNameLeftTop;
    this.taskNameRightBottom = taskNameRightBottom;
    this.taskNameRightTop = taskNameRightTop;
    this.uidTv = uidTv;
    this.unClickGetGoldTv = unClickGetGoldTv;
    this.userGoldTv = userGoldTv;
    this.vfAppFlow = vfAppFlow;
    this.withdrawLay = withdrawLay;
    this.withdrawTv = withdrawTv;
  }

  /**
   * When root is non-null the inflater uses it to build layout params for the inflated root;
   * attachToRoot true also adds the inflated tree as a child of root.
   */
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.main_charge_item_layout and returns the binding the
    // library creates for it, cast to this type through the explicit type argument.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not
   * attached; the caller adds binding.getRoot() to a container itself.
   */
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot here are what make the single-argument overload produce
    // a detached tree.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, component);
  }

  /**
   * For a view that was already inflated from main_charge_item_layout; delegates with the default
   * component.
   */
  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChargeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the subclass registered for
    // R.layout.main_charge_item_layout.
    return (MainChargeItemLayoutBinding)bind(component, view, R.layout.main_charge_item_layout);
  }
}
