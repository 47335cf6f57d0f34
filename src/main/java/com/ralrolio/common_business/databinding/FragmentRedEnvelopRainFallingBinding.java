/*
 * Keeps the rain fragment's nine views as public final fields, filled once by the protected
 * constructor that a concrete binding calls. groupContent is a ConstraintLayout Group, so setting
 * its visibility changes all the views it references together.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.redenveloprain.view.RedClickResultView;
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView;

/**
 * Base binding for the fragment_red_envelop_rain_falling layout: the 3-2-1 countdown, the rain,
 * its timer and the close button.
 */
public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  @NonNull
  public final RedClickResultView clickResultView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * flStatusBar is typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View flStatusBar;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountDown;

  @NonNull
  public final RedPacketFallingView redPacketView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownTip;

  /**
   * Parameters are in alphabetical order of name, so the subclass passes its slots out of order:
   * slot 3 for clickResultView first, then slot 1 for flContainer.
   */
  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RedClickResultView clickResultView, FrameLayout flContainer,
      View flStatusBar, Group groupContent, ImageView ivClose, ImageView ivCountDown,
      RedPacketFallingView redPacketView, TextView tvCountDown, TextView tvCountDownTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickResultView = clickResultView;
    this.flContainer = flContainer;
    this.flStatusBar = flStatusBar;
    this.groupContent = groupContent;
    this.ivClose = ivClose;
    this.ivCountDown = ivCountDown;
    this.redPacketView = redPacketView;
    this.tvCountDown = tvCountDown;
    this.tvCountDownTip = tvCountDownTip;
  }
}
