/*
 * Holds typed references to the views of the fragment_sport_overview layout and the
 * SportOverviewViewModel its binding expressions read, on top of the runtime in ViewDataBinding.
 * Callers get an instance from the static inflate methods, which build a new view tree from
 * R.layout.fragment_sport_overview, or from bind, which wraps a tree that is already inflated. The
 * view fields are fixed in the constructor. The view model is assigned afterwards through
 * setViewModel and read back with getViewModel.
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
import com.dravirel.presentation.hubpage.sport.SportOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentSportOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * The progress bar comes from an included layout, so it is exposed as its own
   * CommonProgressBarBinding rather than as a View, and its views are reached through that
   * binding.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final PagedComponentsListView sportComponentsListView;

  @Bindable
  protected SportOverviewViewModel mViewModel;

  protected FragmentSportOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoaderLayout loaderLayout, CommonProgressBarBinding progressBar,
      PagedComponentsListView sportComponentsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
    this.sportComponentsListView = sportComponentsListView;
  }

  public abstract void setViewModel(@Nullable SportOverviewViewModel viewModel);

  @Nullable
  public SportOverviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent with attachToRoot false creates the root view detached and without
    // layout parameters from a parent; use the ViewGroup overloads when those parameters matter.
    return ViewDataBinding.<FragmentSportOverviewBinding>inflateInternal(inflater, R.layout.fragment_sport_overview, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSportOverviewBinding>inflateInternal(inflater, R.layout.fragment_sport_overview, root, attachToRoot, bindingComponent);
  }

  public static FragmentSportOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportOverviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentSportOverviewBinding)bind(bindingComponent, view, R.layout.fragment_sport_overview);
  }
}
