/*
 * Connects the article feed layout, a loader and a paged list of components, to an
 * ArticlesFeedViewModel through AndroidX data binding. All the static inflate and bind methods
 * route to ViewDataBinding with R.layout.fragment_articles_feed, and they use the default binding
 * component when none is given. The subclass that ViewDataBinding creates fills the two view
 * fields. The model is supplied afterwards through setViewModel and read back through
 * getViewModel.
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

import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentArticlesFeedBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final PagedComponentsListView pagedComponent;

  /**
   * Stays null until setViewModel runs, so getViewModel may return null before the screen is wired
   * up.
   */
  @Bindable
  protected ArticlesFeedViewModel mViewModel;

  protected FragmentArticlesFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoaderLayout loaderLayout, PagedComponentsListView pagedComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.pagedComponent = pagedComponent;
  }

  public abstract void setViewModel(@Nullable ArticlesFeedViewModel viewModel);

  @Nullable
  public ArticlesFeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArticlesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticlesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the single-argument inflate, this overload can attach the new view to root when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentArticlesFeedBinding>inflateInternal(inflater, R.layout.fragment_articles_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticlesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticlesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentArticlesFeedBinding>inflateInternal(inflater, R.layout.fragment_articles_feed, null, false, component);
  }

  @NonNull
  public static FragmentArticlesFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticlesFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_articles_feed, whose layout
    // id is passed so that ViewDataBinding picks this binding class.
    return (FragmentArticlesFeedBinding)bind(component, view, R.layout.fragment_articles_feed);
  }
}
