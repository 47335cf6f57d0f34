/*
 * Declares public view fields and two bindable variables, fragment and viewModel, for the
 * fragment_answer_lottery layout. Static factories either inflate that layout or bind a view
 * already inflated from it. The parameterless variants fill in DataBindingUtil's default component
 * before delegating to the deprecated overloads, which pass the layout id to ViewDataBinding. The
 * constructor copies selected views into final fields, so they are fixed for the life of the
 * binding.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;

public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lotteryFrame;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final StrokeTextView prizeText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final ImageView pointerImage;

  @NonNull
  public final WheelSurfView wheelView;

  /**
   * fragment
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment mFragment;

  /**
   * viewModel
   */
  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel mViewModel;

  /**
   * Views are passed in by the concrete binding. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLotteryLayout, ImageView ivBg, StrokeTextView ivPrize,
      FrameLayout layoutAd, RelativeLayout layoutResult, ImageView leftCrystal,
      ShapeTextView resultText, TextView rightCrystal, ImageView rotateImage, WheelSurfView wheelSurfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lotteryFrame = flLotteryLayout;
    this.backgroundImage = ivBg;
    this.prizeText = ivPrize;
    this.adContainer = layoutAd;
    this.resultLayout = layoutResult;
    this.pointerImage = rotateImage;
    this.wheelView = wheelSurfView;
  }

  public abstract void setFragment(
      @Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment fragment);

  /**
   * Implemented by the concrete binding and also accepts null.
   */
  public abstract void setViewModel(
      @Nullable com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel viewModel);

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAnswerLotteryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_answer_lottery and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static FragmentAnswerLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding machinery which binding to create for the view.
    return (FragmentAnswerLotteryBinding)bind(component, view, R.layout.fragment_answer_lottery);
  }
}
