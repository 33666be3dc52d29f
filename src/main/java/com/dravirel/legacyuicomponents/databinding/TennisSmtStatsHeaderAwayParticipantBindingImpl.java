/*
 * TennisSmtStatsHeaderAwayParticipantBinding over the plain tennis_smt_stats_header_away_participant layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * No binding expressions reach this class: executeBindings is empty, so the three views looked up
 * below are never written here.
 */
public class TennisSmtStatsHeaderAwayParticipantBindingImpl extends TennisSmtStatsHeaderAwayParticipantBinding {

  public TennisSmtStatsHeaderAwayParticipantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the count of observed local fields, which is why onFieldChange returns false; a
    // view whose id is missing from the layout is passed as null.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerCountry),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerHomeFlag),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerName));
    // Tags the root with this binding so DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused, so the model can only be set through setPlayerModel.
    return false;
  }

  @Override
  public void setPlayerModel(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.Person value) {
    // Only stored: no rebind is requested, since no view reads the model.
    this.mPlayerModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
