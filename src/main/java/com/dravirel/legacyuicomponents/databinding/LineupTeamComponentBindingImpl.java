/*
 * LineupTeamComponentBinding over the plain lineup_team_component layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LineupTeamComponentBindingImpl extends LineupTeamComponentBinding {

  public LineupTeamComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No views are passed to the base binding, only the component, the root and a count of 0
    // observed fields.
    super(bindingComponent, root, 0);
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
    return false;
  }

  @Override
  public void setHomeTeam(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.TeamInfo value) {
    // Stores the home team; nothing on screen is updated from it in this class.
    this.mHomeTeam = value;
  }

  @Override
  public void setAwayTeam(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.TeamInfo value) {
    // Same for the away team: kept in its field only, apart from the home team, so either may be
    // null.
    this.mAwayTeam = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty, as no view here is bound to homeTeam or awayTeam.
   */
  @Override
  protected void executeBindings() {
  }
}
