/*
 * Holds typed references to the score-centre catalog layout's four widgets and a bindable view
 * model. setViewModel is abstract, so the concrete binding that ViewDataBinding creates for this
 * layout decides how the model reaches the views. getViewModel only reads the stored field back.
 * The bind and inflate overloads without a component fetch DataBindingUtil's default component and
 * delegate, so every factory ends in ViewDataBinding calls keyed to the score-centre layout id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.popularsportrails.PopularSportRailWidget;
import com.dravirel.legacyuicomponents.widget.scorecenter.livebox.leaguecontainer.ui.CompetitionHeaderWidget;
import com.dravirel.legacyuicomponents.widget.sportcontainer.SportContainerWidget;
import com.dravirel.uicatalog.R;
import com.dravirel.uicatalog.fragment.component.UiCatalogScoreCenterViewModel;

public abstract class FragmentUicatalogScoreCenterBinding extends ViewDataBinding {
  @NonNull
  public final CompetitionHeaderWidget competitionHeaderWidget;

  @NonNull
  public final PopularSportRailWidget popularSportRailWidget;

  @NonNull
  public final SportContainerWidget sportContainerWidget;

  @NonNull
  public final LinearLayout widgetContainer;

  @Bindable
  protected UiCatalogScoreCenterViewModel mViewModel;

  public FragmentUicatalogScoreCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CompetitionHeaderWidget competitionHeaderWidget,
      PopularSportRailWidget popularSportRailWidget, SportContainerWidget sportContainerWidget,
      LinearLayout widgetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionHeaderWidget = competitionHeaderWidget;
    this.popularSportRailWidget = popularSportRailWidget;
    this.sportContainerWidget = sportContainerWidget;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Accepts null, so a model can be cleared as well as set.
   */
  public abstract void setViewModel(@Nullable UiCatalogScoreCenterViewModel viewModel);

  @Nullable
  public UiCatalogScoreCenterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The view must come from fragment_uicatalog_score_center, because the delegate binds against
   * that layout id.
   */
  public static FragmentUicatalogScoreCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUicatalogScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUicatalogScoreCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this type's concrete subclass for the score-centre
    // layout id.
    return (FragmentUicatalogScoreCenterBinding)bind(component, view, R.layout.fragment_uicatalog_score_center);
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUicatalogScoreCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uicatalog_score_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUicatalogScoreCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogScoreCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view to a container.
    return (FragmentUicatalogScoreCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uicatalog_score_center, null, false, component);
  }
}
