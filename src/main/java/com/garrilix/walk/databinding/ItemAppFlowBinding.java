/*
 * Typed holder for the three views with ids in the item_app_flow layout, with factories that
 * inflate or bind that layout using the default binding component. The constructor takes logo,
 * button and description in that order, and the subclass must follow that order when it casts
 * slots out of its bindings array.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * One row of the home header's app carousel (item_app_flow): the app's logo, its description and
 * its button.
 */
public abstract class ItemAppFlowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvBtn, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so the caller adds the root to its
    // own container.
    return ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, R.layout.item_app_flow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAppFlowBinding bind(@NonNull View view) {
    return (ItemAppFlowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_app_flow);
  }
}
