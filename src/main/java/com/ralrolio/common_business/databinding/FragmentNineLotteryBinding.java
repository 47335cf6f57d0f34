/*
 * Exposes views of the fragment_nine_lottery layout as final fields and supplies inflate and bind
 * factories for that layout. Every inflate overload funnels into ViewDataBinding.inflateInternal
 * with R.layout.fragment_nine_lottery, filling in the default component, or a null parent with no
 * attachment, when the caller omits them. Every bind overload funnels into ViewDataBinding.bind
 * with the same id. A subclass gathers the views and hands them to the protected constructor,
 * which keeps fifteen of the nineteen and drops back, banner, circleRuleTv and residueTimesLay.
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
import com.youth.banner.Banner;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView addTimesTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView chooseAutoIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final FrameLayout lotteryAnimationLay;

  @NonNull
  public final LottieAnimationView lotteryAnimationView;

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

  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView addTimesTv, LinearLayout back, ImageView backIv,
      Banner banner, ImageView bgIv, ImageView chooseAutoIv,
      TextView circleRuleTv, FrameLayout flStatusBar, FrameLayout lotteryAnimationLay,
      LottieAnimationView lotteryAnimationView, GridView lotteryGridView,
      RelativeLayout rootLayout, LinearLayout marqueeLl, MarqueeView marqueeTv,
      TextView residueTimes, LinearLayout residueTimesLay, LinearLayout selectLl,
      ImageView startIv) {
    // Views are stored exactly as passed, with no null or type check, so a subclass must supply
    // them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.addTimesTv = addTimesTv;
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.chooseAutoIv = chooseAutoIv;
    this.flStatusBar = flStatusBar;
    this.lotteryAnimationLay = lotteryAnimationLay;
    this.lotteryAnimationView = lotteryAnimationView;
    this.lotteryGridView = lotteryGridView;
    this.rootLayout = rootLayout;
    this.marqueeLl = marqueeLl;
    this.marqueeTv = marqueeTv;
    this.residueTimes = residueTimes;
    this.selectLl = selectLl;
    this.startIv = startIv;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so the result is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates to the four-argument overload, passing root and
    // attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only lends
    // layout params.
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, null, false, component);
  }

  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under R.layout.fragment_nine_lottery, and the cast relies on
    // that id yielding this type.
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }
}
