/*
 * The abstract binding of fragment_wallpaper_detail. It holds the three mapped views and the vm
 * and click variables, and offers static factories that inflate or bind the layout. The factories
 * without a component use DataBindingUtil's default component and go through the component-taking
 * overloads, which call inflateInternal or bind with this layout's id. The three-argument inflate
 * is the method BaseDbFragment looks up by reflection by name and parameter types, so its
 * signature must stay as it is.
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
import com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

import com.garrilix.walk.R;

/**
 * Binding of fragment_wallpaper_detail: the pages' container under the title bar.
 */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Written only by the subclass's setVm; getVm returns whatever it last stored.
   */
  @Bindable
  protected WallpaperDetailViewModel mVm;

  /**
   * Stored by setClick, which requests no rebind.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * The views arrive in the order of their names, as the subclass reads them out of the
   * bindings array.
   */
  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flTranslucent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  public abstract void setVm(@Nullable WallpaperDetailViewModel vm);

  @Nullable
  public WallpaperDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true, the inflated layout is also added to root; false only uses root for
   * the layout parameters.
   */
  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root view's layout_ attributes, so the caller must
    // give the view its own parameters when adding it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root inflated from R.layout.fragment_wallpaper_detail.
   */
  public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static FragmentWallpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, so the view must come from this layout for the
    // returned object to be this binding.
    return (FragmentWallpaperDetailBinding)bind(component, view, R.layout.fragment_wallpaper_detail);
  }
}
