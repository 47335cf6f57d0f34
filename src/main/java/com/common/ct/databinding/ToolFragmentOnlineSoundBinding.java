/*
 * Gives typed access to the two views with ids in tool_fragment_online_sound: a SmartRefreshLayout
 * and the RecyclerView inside it. Each short factory adds DataBindingUtil's default component and
 * calls a deprecated overload, which hands R.layout.tool_fragment_online_sound to ViewDataBinding.
 * The binding created is ToolFragmentOnlineSoundBindingImpl, which pulls the two views out of the
 * array filled by mapBindings and passes them to the constructor here.
 */
package com.common.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.common.ct.R;

/**
 * Binding of tool_fragment_online_sound: one category's sound list in its refresh layout.
 */
public abstract class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's bindings array, the view with id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set once from slot 2, the view with id rvSound.
   */
  @NonNull
  public final RecyclerView rvSound;

  /**
   * The views arrive in the order of their names, as the subclass reads them out of the
   * bindings array.
   */
  protected ToolFragmentOnlineSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvSound) {
    // The subclass passes 0 as the local field count because it watches no observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new tree becomes a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the result is detached and its root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root inflated from R.layout.tool_fragment_online_sound.
   */
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view) {
    // The view must carry the tag the mapper checks, or the call throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding built for its root.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the tree is built with no parent and attached nowhere.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper requires the root tag layout/tool_fragment_online_sound_0. It builds the class
    // name ToolFragmentOnlineSound from the part between the slash and _0, then tries its packages
    // in order, finding ToolFragmentOnlineSoundBindingImpl under com.common.ct after four misses.
    return (ToolFragmentOnlineSoundBinding)bind(component, view, R.layout.tool_fragment_online_sound);
  }
}
