/*
 * Gives typed access to the fragment_home_feed views and carries a bindable BaseHomeFeedViewModel.
 * inflate overloads reach ViewDataBinding.inflateInternal and bind overloads reach
 * ViewDataBinding.bind, both keyed by fragment_home_feed, so both routes yield this binding type.
 * A subclass supplies setViewModel.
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

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.home.BaseHomeFeedViewModel;
import com.dravirel.uicomponents.ui.xml.widget.ErrorView;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentHomeFeedBinding extends ViewDataBinding {
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final PagedComponentsListView homeComponentsListView;

  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * progressBar is the binding of an included layout, so its own views are reached through it
   * rather than directly from this class.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Stays null until a model is set; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected BaseHomeFeedViewModel mViewModel;

  public FragmentHomeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, PagedComponentsListView homeComponentsListView,
      LoaderLayout loaderLayout, CommonProgressBarBinding progressBar) {
    // The superclass takes the component, the root and the local field count; the views that
    // follow were already found in the layout and are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.homeComponentsListView = homeComponentsListView;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component from DataBindingUtil, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the caller must add the
    // view itself.
    return ViewDataBinding.<FragmentHomeFeedBinding>inflateInternal(inflater, R.layout.fragment_home_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFeedBinding>inflateInternal(inflater, R.layout.fragment_home_feed, null, false, component);
  }

  public static FragmentHomeFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by fragment_home_feed, the lookup builds this binding type, which makes the cast
    // valid.
    return (FragmentHomeFeedBinding)bind(component, view, R.layout.fragment_home_feed);
  }

  @Nullable
  public BaseHomeFeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BaseHomeFeedViewModel viewModel);
}
