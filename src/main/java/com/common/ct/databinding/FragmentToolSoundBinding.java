/*
 * Gives typed access to the two views with ids in fragment_tool_sound, a TabLayout and a
 * ViewPager2, and provides the calls that create a binding for that layout. The short inflate and
 * bind overloads add DataBindingUtil's default component and defer to the deprecated overloads,
 * which pass the layout id to ViewDataBinding. The object actually built is
 * FragmentToolSoundBindingImpl, which reads both views out of its bindings array and hands them to
 * the constructor here.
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

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.common.ct.R;

/**
 * Binding of fragment_tool_sound: the category tabs over their pages.
 */
public abstract class FragmentToolSoundBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the subclass's bindings array, the view with id
   * magicIndicator.
   */
  @NonNull
  public final TabLayout magicIndicator;

  /**
   * Set once from slot 2, the view with id vpNews.
   */
  @NonNull
  public final ViewPager2 vpNews;

  /**
   * The views arrive in the order of their names, as the subclass reads them out of the
   * bindings array.
   */
  protected FragmentToolSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout magicIndicator, ViewPager2 vpNews) {
    // The local field count is how many observables the binding can watch; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  @NonNull
  public static FragmentToolSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in; whether the tree is
    // added to root follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the inflated root is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root inflated from R.layout.fragment_tool_sound.
   */
  public static FragmentToolSoundBinding bind(@NonNull View view) {
    // Throws rather than returning a wrong binding when the view is not such a root, through the
    // tag check in the mapper.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentToolSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tool_sound and returns the binding the mapper made for its root,
    // cast to this type.
    return ViewDataBinding.<FragmentToolSoundBinding>inflateInternal(inflater, R.layout.fragment_tool_sound, root, attachToRoot, component);
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static FragmentToolSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the root element.
    return ViewDataBinding.<FragmentToolSoundBinding>inflateInternal(inflater, R.layout.fragment_tool_sound, null, false, component);
  }

  /** @deprecated */
  @Deprecated
  public static FragmentToolSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper needs the tag layout/fragment_tool_sound_0 on the root, throwing otherwise. It
    // then turns fragment_tool_sound into FragmentToolSound and tries each of its packages in
    // turn, finding FragmentToolSoundBindingImpl under com.common.ct, the fifth entry.
    return (FragmentToolSoundBinding)bind(component, view, R.layout.fragment_tool_sound);
  }
}
