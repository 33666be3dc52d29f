/*
 * Binds the sports-data overview layout, which has a LoaderLayout, an included progress bar and a
 * paged components list view, to its SportsDataOverviewViewModel. inflate builds a new view tree,
 * and bind wraps a tree that already exists. Both pass the fragment_sports_data_overview layout id
 * to the base class, which builds the matching concrete binding. After creation the caller
 * supplies the model through setViewModel so the layout's expressions have data to read.
 * getViewModel returns null until then.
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
import com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentSportsDataOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * This is an included layout exposed as its own binding, so the progress views are reached
   * through it.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final PagedComponentsListView sportComponentsListView;

  /**
   * Only the subclass's setViewModel writes this field.
   */
  @Bindable
  protected SportsDataOverviewViewModel mViewModel;

  public FragmentSportsDataOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoaderLayout loaderLayout, CommonProgressBarBinding progressBar,
      PagedComponentsListView sportComponentsListView) {
    // The base class records the root view and the observable-field count, and the three views are
    // then stored in argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
    this.sportComponentsListView = sportComponentsListView;
  }

  /**
   * The concrete subclass stores the value and refreshes the views that read it. Null is accepted.
   */
  public abstract void setViewModel(@Nullable SportsDataOverviewViewModel viewModel);

  @Nullable
  public SportsDataOverviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportsDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it provides layout parameters, and attachToRoot decides whether the
    // tree is added to it.
    return ViewDataBinding.<FragmentSportsDataOverviewBinding>inflateInternal(inflater, R.layout.fragment_sports_data_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSportsDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching are used here, so the returned root must be placed by the caller.
    return ViewDataBinding.<FragmentSportsDataOverviewBinding>inflateInternal(inflater, R.layout.fragment_sports_data_overview, null, false, component);
  }

  public static FragmentSportsDataOverviewBinding bind(@NonNull View view) {
    // This uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportsDataOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, because the layout id selects the concrete binding that
    // is cast here.
    return (FragmentSportsDataOverviewBinding)bind(component, view, R.layout.fragment_sports_data_overview);
  }
}
