/*
 * Declares the typed view fields of dialog_home_float and stores them in the order the subclass
 * hands them over from its mapped bindings array. All three are final and @NonNull, so the layout
 * must hold views with all three ids.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The home page's floating task list (dialog_home_float): its close mark, list and ad slot. */
public abstract class DialogHomeFloatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogHomeFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, View btnClose, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }
}
