/*
 * TennisSmtStatsBinding over the plain tennis_smt_stats layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds two participant list views and a stats list view of a tennis stats panel, and stores a
 * SetSportStatsUIModel through setStatsModel. Storing the model neither schedules a rebind nor
 * reaches the three lists, because executeBindings is empty.
 */
public class TennisSmtStatsBindingImpl extends TennisSmtStatsBinding {

  public TennisSmtStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // homeParticipants and rightParticipants share a type, so their order alone maps them to the
    // base constructor. statsListView is the only list of its kind.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisSMTParticipantsListView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeParticipants),
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisSMTParticipantsListView) root.findViewById(com.dravirel.legacyuicomponents.R.id.rightParticipants),
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisSMTStatsListView) root.findViewById(com.dravirel.legacyuicomponents.R.id.statsListView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  /**
   * Stays false after invalidateAll, since there is never pending work to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setStatsModel(@Nullable com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel value) {
    this.mStatsModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
