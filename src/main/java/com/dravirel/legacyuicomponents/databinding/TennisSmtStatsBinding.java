/*
 * Abstract data binding for the tennis_smt_stats layout, holding the two participant list views,
 * the stats list view and the bindable SetSportStatsUIModel. Instances come from inflate or bind,
 * and each passes the default binding component to the data-binding library. The library returns
 * the concrete subclass for this layout. That subclass implements setStatsModel, while
 * getStatsModel just returns the stored model, null until one is set.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisSMTParticipantsListView;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisSMTStatsListView;

@SuppressWarnings("unchecked")
public abstract class TennisSmtStatsBinding extends ViewDataBinding {
  @NonNull
  public final TennisSMTParticipantsListView homeParticipants;

  @NonNull
  public final TennisSMTParticipantsListView rightParticipants;

  @NonNull
  public final TennisSMTStatsListView statsListView;

  /**
   * Written only through setStatsModel; protected so the concrete binding can read it during its
   * binding pass.
   */
  @Bindable
  protected SetSportStatsUIModel mStatsModel;

  public TennisSmtStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TennisSMTParticipantsListView homeParticipants,
      TennisSMTParticipantsListView rightParticipants, TennisSMTStatsListView statsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeParticipants = homeParticipants;
    this.rightParticipants = rightParticipants;
    this.statsListView = statsListView;
  }

  /**
   * Implemented by the concrete binding, which decides when the list views receive the model.
   */
  public abstract void setStatsModel(@Nullable SetSportStatsUIModel statsModel);

  @Nullable
  public SetSportStatsUIModel getStatsModel() {
    return mStatsModel;
  }

  @NonNull
  public static TennisSmtStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TennisSmtStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared end point for the inflate overloads; inflateInternal inflates the layout and binds its
   * root in one step.
   */
  @NonNull
  @Deprecated
  public static TennisSmtStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TennisSmtStatsBinding>inflateInternal(inflater, R.layout.tennis_smt_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TennisSmtStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TennisSmtStatsBinding>inflateInternal(inflater, R.layout.tennis_smt_stats, null, false, component);
  }

  /**
   * The view must be the root of an inflated tennis_smt_stats layout for the cast in the
   * two-argument form to hold.
   */
  public static TennisSmtStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TennisSmtStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TennisSmtStatsBinding)bind(component, view, R.layout.tennis_smt_stats);
  }
}
