/*
 * Exposes the views of fragment_competition_overview (a paged components list, a LoaderLayout and
 * an included progress bar) plus one CompetitionOverviewViewModel layout variable. The inflate
 * overloads build the view tree from that layout, and bind wraps a root inflated elsewhere. A
 * concrete subclass implements setViewModel and applies the model to the views. The view handles
 * are fixed at construction, while the view model may be swapped or cleared at any time through
 * the setter.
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
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentCompetitionOverviewBinding extends ViewDataBinding {
  @NonNull
  public final PagedComponentsListView competitionComponentsListView;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Filled only by the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected CompetitionOverviewViewModel mViewModel;

  /**
   * Receives the views already located in the inflated layout, in this order; the fields are final
   * and never reassigned.
   */
  protected FragmentCompetitionOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PagedComponentsListView competitionComponentsListView,
      LoaderLayout loaderLayout, CommonProgressBarBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionComponentsListView = competitionComponentsListView;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable CompetitionOverviewViewModel viewModel);

  @Nullable
  public CompetitionOverviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCompetitionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then inflates fragment_competition_overview and
    // attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompetitionOverviewBinding>inflateInternal(inflater, R.layout.fragment_competition_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompetitionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root carries no parent
    // layout params until the caller adds it.
    return ViewDataBinding.<FragmentCompetitionOverviewBinding>inflateInternal(inflater, R.layout.fragment_competition_overview, null, false, component);
  }

  @NonNull
  public static FragmentCompetitionOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast because the base bind returns ViewDataBinding; the view must be the root of a
    // fragment_competition_overview inflation.
    return (FragmentCompetitionOverviewBinding)bind(component, view, R.layout.fragment_competition_overview);
  }
}
