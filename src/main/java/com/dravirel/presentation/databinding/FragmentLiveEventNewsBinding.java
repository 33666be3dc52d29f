/*
 * Binds the live-event news layout to a LiveEventsNewsFeedViewModel and exposes a paged component
 * list, a loader layout and an included progress bar. bind attaches to an existing view tree, and
 * inflate creates one from R.layout.fragment_live_event_news. Each pair of overloads forwards to a
 * version that takes a binding component, so there is a single place where the base class is
 * reached. getViewModel returns mViewModel, which starts as null.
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
import com.dravirel.presentation.liveevent.news.LiveEventsNewsFeedViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentLiveEventNewsBinding extends ViewDataBinding {
  @NonNull
  public final PagedComponentsListView liveEventNewsComponentsListView;

  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * This is the binding of an included progress-bar layout, not the bar view itself.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @Bindable
  protected LiveEventsNewsFeedViewModel mViewModel;

  /**
   * The base constructor receives the root and the number of observed local fields before the
   * three view references are fixed for the life of the binding.
   */
  public FragmentLiveEventNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagedComponentsListView liveEventNewsComponentsListView, LoaderLayout loaderLayout,
      CommonProgressBarBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveEventNewsComponentsListView = liveEventNewsComponentsListView;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  /**
   * Declared abstract, so the view model is stored and bound only by a concrete subclass.
   */
  public abstract void setViewModel(@Nullable LiveEventsNewsFeedViewModel viewModel);

  @Nullable
  public LiveEventsNewsFeedViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLiveEventNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveEventNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is made on the binding for fragment_live_event_news, since that layout id is always
    // the one passed.
    return (FragmentLiveEventNewsBinding)bind(component, view, R.layout.fragment_live_event_news);
  }

  @NonNull
  public static FragmentLiveEventNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveEventNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent, so the root view comes back detached and its XML layout
    // parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveEventNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLiveEventNewsBinding)inflateInternal(inflater, R.layout.fragment_live_event_news, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveEventNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLiveEventNewsBinding)inflateInternal(inflater, R.layout.fragment_live_event_news, null, false, component);
  }
}
