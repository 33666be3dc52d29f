/*
 * Binds the common feed layout to a paged list, an empty-data view, a loader layout and a nested
 * progress-bar binding. Unlike the other screens it carries two independent variables: a paging
 * delegate typed to CardComponent items, and a FeedViewModelDelegate. Each variable has its own
 * abstract setter and plain getter, so setting one leaves the other untouched. Instances come from
 * the inflate overloads or from bind, and all of them use the fragment_common_feed layout.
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
import com.dravirel.legacyuicomponents.model.CardComponent;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterEmptyDataView;
import com.dravirel.presentation.FeedViewModelDelegate;
import com.dravirel.presentation.R;
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentCommonFeedBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, so it always refers to the view from the inflated
   * layout.
   */
  @NonNull
  public final PagedComponentsListView componentListView;

  @NonNull
  public final ScoreCenterEmptyDataView emptyCommonFeed;

  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * Nested binding for the included progress bar, not a plain view.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Paging source bound separately from mViewModel; both stay null until their own setters are
   * called.
   */
  @Bindable
  protected PagingCoroutineViewModelDelegate<CardComponent> mPagingViewModel;

  @Bindable
  protected FeedViewModelDelegate mViewModel;

  public FragmentCommonFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagedComponentsListView componentListView, ScoreCenterEmptyDataView emptyCommonFeed,
      LoaderLayout loaderLayout, CommonProgressBarBinding progressBar) {
    // Base class gets the component, root and observed-field count; the views are then stored in
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.componentListView = componentListView;
    this.emptyCommonFeed = emptyCommonFeed;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  /**
   * Sets only the paging variable; the feed view model must be set through setViewModel on its
   * own.
   */
  public abstract void setPagingViewModel(
      @Nullable PagingCoroutineViewModelDelegate<CardComponent> pagingViewModel);

  /**
   * Returns the paging delegate last set, or null if none was set yet.
   */
  @Nullable
  public PagingCoroutineViewModelDelegate<CardComponent> getPagingViewModel() {
    return mPagingViewModel;
  }

  public abstract void setViewModel(@Nullable FeedViewModelDelegate viewModel);

  /**
   * Returns the feed delegate last set, or null before the first setViewModel.
   */
  @Nullable
  public FeedViewModelDelegate getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_common_feed; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_feed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_feed, null, false, component);
  }

  public static FragmentCommonFeedBinding bind(@NonNull View view) {
    // Attaches a binding to an existing fragment_common_feed view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base type, so the result is cast to this binding.
    return (FragmentCommonFeedBinding)bind(component, view, R.layout.fragment_common_feed);
  }
}
