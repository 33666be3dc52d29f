/*
 * Binds the ranking results screen, which has a frame container, a list widget, an included
 * progress bar layout and an ad container, together with the RankingResultsViewModel the layout
 * reads. Both creation paths go through the base class with the fragment_ranking_results layout
 * id. The inflate methods create the views, and the bind methods wrap views that are already
 * inflated. After creation the caller sets the view model so the layout's expressions have a data
 * source.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel;

public abstract class FragmentRankingResultsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rankingResultsContainer;

  @NonNull
  public final RankingResultsListView rankingResultsListWidget;

  /**
   * This included layout is exposed as its own binding, so the progress indicator's views are one
   * level down from this object.
   */
  @NonNull
  public final CommonProgressBarBinding rankingResultsProgressBar;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * The subclass's setViewModel writes this field, and it is null until that call.
   */
  @Bindable
  protected RankingResultsViewModel mViewModel;

  public FragmentRankingResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rankingResultsContainer,
      RankingResultsListView rankingResultsListWidget,
      CommonProgressBarBinding rankingResultsProgressBar, AdContainer topAdContainer) {
    // The base class takes the root and the observable-field count, and the named views are then
    // stored in constructor argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingResultsContainer = rankingResultsContainer;
    this.rankingResultsListWidget = rankingResultsListWidget;
    this.rankingResultsProgressBar = rankingResultsProgressBar;
    this.topAdContainer = topAdContainer;
  }

  /**
   * The concrete subclass implements both the store into mViewModel and the refresh of dependent
   * views.
   */
  public abstract void setViewModel(@Nullable RankingResultsViewModel viewModel);

  @Nullable
  public RankingResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRankingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. If it is false and root is not null,
    // root still supplies layout parameters for the inflated root.
    return ViewDataBinding.<FragmentRankingResultsBinding>inflateInternal(inflater, R.layout.fragment_ranking_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankingResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankingResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attaching is used here, so the caller owns where the returned root view
    // ends up.
    return ViewDataBinding.<FragmentRankingResultsBinding>inflateInternal(inflater, R.layout.fragment_ranking_results, null, false, component);
  }

  public static FragmentRankingResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps an existing view tree, which must come from the ranking results layout for the
    // layout id to match.
    return (FragmentRankingResultsBinding)bind(component, view, R.layout.fragment_ranking_results);
  }
}
