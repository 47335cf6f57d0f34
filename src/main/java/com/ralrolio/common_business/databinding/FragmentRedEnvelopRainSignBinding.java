/*
 * Exposes typed views of the fragment_red_envelop_rain_sign layout and static entry points that
 * either inflate that layout or wrap a view already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding with this one layout id. Overloads without a component argument
 * substitute DataBindingUtil's default component. FragmentRedEnvelopRainSignBindingImpl locates
 * the views and hands them to the protected constructor, which stores them in public final fields
 * that are never reassigned.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.ralrolio.common_business.redenveloprain.view.NumberFlipView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;

public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final RoundedImageView resultAvatarIv;

  @NonNull
  public final ImageView decorIv;

  @NonNull
  public final ImageView decorSecondIv;

  @NonNull
  public final TextView resultRightMoneyTv;

  @NonNull
  public final TextView resultTitleTv;

  @NonNull
  public final ConstraintLayout signFirstLayout;

  @NonNull
  public final ConstraintLayout signSecondLayout;

  @NonNull
  public final TextView signTitleTv;

  @NonNull
  public final FrameLayout ttAdContainer;

  /**
   * Reached through super from FragmentRedEnvelopRainSignBindingImpl, which casts each argument
   * from its mapBindings array. The argument order is fixed by this signature, not by the order of
   * slots in that array.
   */
  protected FragmentRedEnvelopRainSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarIv, ImageView bgIv, ImageView closeIv,
      ShapeTextView ensureTv, ImageView flagIv, TextView moneyTv,
      RoundedImageView resultAvatarIv, ImageView decorIv, ImageView decorSecondIv,
      TextView resultMoneyTv, TextView resultRightMoneyTv, TextView resultRightUnitTv,
      ImageView resultTagIv, NumberFlipView resultTestMoneyTv, TextView resultTitleTv,
      TextView resultUnitTv, ConstraintLayout signFirstLayout,
      ConstraintLayout signSecondLayout, ImageView tagIv, TextView signTitleTv,
      FrameLayout ttAdContainer, TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.moneyTv = moneyTv;
    this.resultAvatarIv = resultAvatarIv;
    this.decorIv = decorIv;
    this.decorSecondIv = decorSecondIv;
    this.resultRightMoneyTv = resultRightMoneyTv;
    this.resultTitleTv = resultTitleTv;
    this.signFirstLayout = signFirstLayout;
    this.signSecondLayout = signSecondLayout;
    this.signTitleTv = signTitleTv;
    this.ttAdContainer = ttAdContainer;
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view and gets no layout
   * params from a container. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, that parent's layout params are applied to the inflated view, and
   * attachToRoot true also adds the view to root. A null root behaves like the one-argument form.
   */
  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the same layout id as every other entry point. The component is passed on as given and
   * may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout without inflating it again, using the
   * default component.
   */
  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind call is given this layout's id, and its result is cast to this binding type.
   */
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRedEnvelopRainSignBinding)bind(component, view, R.layout.fragment_red_envelop_rain_sign);
  }
}
