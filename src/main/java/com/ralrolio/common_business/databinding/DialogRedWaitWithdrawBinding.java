/*
 * Holds the views of the wait-withdraw dialog as public final fields. The protected constructor
 * sets them once, when a concrete binding calls it with the views it found in the layout. The
 * coloured bar is three separate ShapeView fields, each reachable on its own.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

/**
 * Base binding for the dialog_red_wait_withdraw layout: the rain money the user has, a bar of
 * what is paid (green), still missing (orange) and the rest (gray), and the buttons.
 */
public abstract class DialogRedWaitWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final ShapeView gray;

  @NonNull
  public final ShapeView green;

  @NonNull
  public final TextView greenDescTv;

  @NonNull
  public final ShapeView orange;

  @NonNull
  public final TextView orangeDescTv;

  @NonNull
  public final TextView outTopTv;

  @NonNull
  public final TextView topTextTv;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView unitTv;

  /**
   * Parameters run in alphabetical order of name, not the layout's order, so a subclass must match
   * each view to its name.
   */
  protected DialogRedWaitWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ShapeTextView ensureTv, ShapeView gray, ShapeView green,
      TextView greenDescTv, View line, ShapeView orange, TextView orangeDescTv, TextView outTopTv,
      ShapeConstraintLayout shapeBg, TextView topTextTv, TextView topTv, FrameLayout ttAdContainer,
      TextView unitTv, ShapeView viewBg) {
    // The fields are assigned only after the base constructor returns, so nothing in the base
    // constructor can see them.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.gray = gray;
    this.green = green;
    this.greenDescTv = greenDescTv;
    this.orange = orange;
    this.orangeDescTv = orangeDescTv;
    this.outTopTv = outTopTv;
    this.topTextTv = topTextTv;
    this.topTv = topTv;
    this.unitTv = unitTv;
  }
}
