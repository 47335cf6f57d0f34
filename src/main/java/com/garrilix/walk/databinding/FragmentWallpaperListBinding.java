/*
 * Holds typed references to the wallpaper list layout's four named views and two bindable
 * variables, a view model and a list event handler. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_wallpaper_list, and passes the
 * default binding component when none is given. The concrete subclass fills the view fields from
 * its bindings array and implements both setters. The getters return whatever a setter last
 * stored.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.walk.home.fragment.WallpaperListFragment.ListEventHandler;
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.garrilix.walk.R;

/**
 * Binding of fragment_wallpaper_list: the title bar, the status-bar spacer, the refresh layout and the grid.
 */
public abstract class FragmentWallpaperListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setViewModel stores a value; getViewModel returns the field unchanged.
   */
  @Bindable
  protected WallpaperListViewModel mViewModel;

  @Bindable
  protected ListEventHandler mEventHandler;

  /**
   * The views arrive in the order of their names, as the subclass reads them out of the
   * bindings array.
   */
  protected FragmentWallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, SmartRefreshLayout refreshLayout, RecyclerView rvWallpaper, TitleBar titleBar) {
    // _localFieldCount is the number of observable fields this binding watches; the subclass
    // passes 0 because it observes none of its variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.refreshLayout = refreshLayout;
    this.rvWallpaper = rvWallpaper;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable WallpaperListViewModel viewModel);

  @Nullable
  public WallpaperListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ListEventHandler eventHandler);

  @Nullable
  public ListEventHandler getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload so the layout id and the default component are
    // applied in one place; with attachToRoot true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root inflated from R.layout.fragment_wallpaper_list.
   */
  public static FragmentWallpaperListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperListBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_list, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperListBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_list, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static FragmentWallpaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this layout's id, so the binding it returns is this
    // class's concrete subclass.
    return (FragmentWallpaperListBinding)bind(component, view, R.layout.fragment_wallpaper_list);
  }
}
