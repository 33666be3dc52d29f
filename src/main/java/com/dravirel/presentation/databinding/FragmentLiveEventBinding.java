/*
 * Binds the live-event page layout to a LiveEventViewModel and holds two references: a page header
 * view and the binding of a tab container. Callers obtain an instance either by wrapping an
 * inflated view with bind or by inflating R.layout.fragment_live_event. Every overload funnels
 * into the base class with a binding component, and the two-argument forms fill in the default
 * one. The view model is stored in mViewModel and read back with getViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.liveevent.LiveEventPageHeader;
import com.dravirel.presentation.R;
import com.dravirel.presentation.liveevent.LiveEventViewModel;

public abstract class FragmentLiveEventBinding extends ViewDataBinding {
  @NonNull
  public final LiveEventPageHeader headerPlaceholder;

  /**
   * tabContainer is a nested binding rather than a View; the tab views are reached through its own
   * fields.
   */
  @NonNull
  public final FragmentBaseTabBinding tabContainer;

  @Bindable
  protected LiveEventViewModel mViewModel;

  /**
   * Both references are final and set only here, after the base class has received the root view
   * and binding component.
   */
  public FragmentLiveEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveEventPageHeader headerPlaceholder, FragmentBaseTabBinding tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerPlaceholder = headerPlaceholder;
    this.tabContainer = tabContainer;
  }

  public abstract void setViewModel(@Nullable LiveEventViewModel viewModel);

  @Nullable
  public LiveEventViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLiveEventBinding bind(@NonNull View view) {
    // The component used is whatever DataBindingUtil currently holds as its default; the
    // deprecated overload is the only way to supply a different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveEventBinding)bind(component, view, R.layout.fragment_live_event);
  }

  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to the given parent; when it is false
    // the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLiveEventBinding)inflateInternal(inflater, R.layout.fragment_live_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLiveEventBinding)inflateInternal(inflater, R.layout.fragment_live_event, null, false, component);
  }
}
