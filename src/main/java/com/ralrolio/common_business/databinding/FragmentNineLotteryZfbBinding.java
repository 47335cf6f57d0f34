/*
 * Provides typed access to views of the fragment_nine_lottery_zfb layout, plus static factories
 * that create or attach the binding. The inflate overloads converge on
 * ViewDataBinding.inflateInternal and the bind overloads on ViewDataBinding.bind, each passing
 * R.layout.fragment_nine_lottery_zfb, so that layout id decides which concrete binding comes back.
 * Callers that omit a component get DataBindingUtil's default, and callers that omit a parent get
 * a root that is not attached to anything.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrolio.common_business.R;
import com.ralrolio.common_business.widget.marqueeview.MarqueeView;

/**
 * Base binding for the fragment_nine_lottery_zfb layout. It keeps 14 of the 23 views passed in,
 * and the rest are not stored.
 */
public abstract class FragmentNineLotteryZfbBinding extends ViewDataBinding {
  @NonNull
  public final TextView circleRuleTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final GridView lotteryGridView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout marqueeLl;

  @NonNull
  public final MarqueeView marqueeTv;

  @NonNull
  public final TextView residueTimes;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final ImageView startIv;

  @NonNull
  public final TextView addTimesTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter positions are fixed: a subclass must supply every view in exactly these positions,
   * since the constructor stores them by position without checks.
   */
  protected FragmentNineLotteryZfbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, TextView circleRuleTv,
      LinearLayout back, ImageView backIv, ImageView closeIv, ImageView topIv,
      TextView descTv, TextView orangeDescTv, FrameLayout flStatusBar,
      FrameLayout lotteryAnimationLay, LottieAnimationView lotteryAnimationView,
      GridView lotteryGridView, RelativeLayout rootLayout, LinearLayout marqueeLl,
      MarqueeView marqueeTv, TextView unitTv, LinearLayout residueTimesLay, ImageView chooseAutoIv,
      TextView residueTimes, LinearLayout selectLl, ImageView startIv, TextView addTimesTv,
      TextView titleTv) {
    // For example, adContainer, descTv and lotteryAnimationView are accepted here but not kept
    // after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleRuleTv = circleRuleTv;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.topIv = topIv;
    this.flStatusBar = flStatusBar;
    this.lotteryGridView = lotteryGridView;
    this.rootLayout = rootLayout;
    this.marqueeLl = marqueeLl;
    this.marqueeTv = marqueeTv;
    this.residueTimes = residueTimes;
    this.selectLl = selectLl;
    this.startIv = startIv;
    this.addTimesTv = addTimesTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentNineLotteryZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root is
    // not added to it.
    return ViewDataBinding.<FragmentNineLotteryZfbBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery_zfb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNineLotteryZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which inflates with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryZfbBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery_zfb, null, false, component);
  }

  public static FragmentNineLotteryZfbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryZfbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping the view to a FragmentNineLotteryZfbBinding
    // subtype.
    return (FragmentNineLotteryZfbBinding)bind(component, view, R.layout.fragment_nine_lottery_zfb);
  }
}
