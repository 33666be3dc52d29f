/*
 * Keeps references to the views of the view all screen, a paged list of components with a loader
 * and a progress bar, and links them to a ViewAllViewModel. Instances come from inflate, which
 * builds the tree from R.layout.fragment_view_all, or from bind, which wraps an existing tree from
 * that layout; the screen then sets the model and drives the three views.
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
import com.dravirel.presentation.main.viewall.ViewAllViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentViewAllBinding extends ViewDataBinding {
  @NonNull
  public final PagedComponentsListView componentListView;

  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * An included layout held as its own binding object, so its inner views are reached through it.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Null until setViewModel stores a model; getViewModel returns only this field.
   */
  @Bindable
  protected ViewAllViewModel mViewModel;

  /**
   * Stores views already located in the root tree; _localFieldCount goes to the superclass for its
   * observed field tracking.
   */
  public FragmentViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagedComponentsListView componentListView, LoaderLayout loaderLayout,
      CommonProgressBarBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentListView = componentListView;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable ViewAllViewModel viewModel);

  @Nullable
  public ViewAllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads finish here, the only place the fragment_view_all tree is built.
    return ViewDataBinding.<FragmentViewAllBinding>inflateInternal(inflater, R.layout.fragment_view_all, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewAllBinding>inflateInternal(inflater, R.layout.fragment_view_all, null, false, component);
  }

  public static FragmentViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the view must come from the fragment_view_all layout.
    return (FragmentViewAllBinding)bind(component, view, R.layout.fragment_view_all);
  }
}
