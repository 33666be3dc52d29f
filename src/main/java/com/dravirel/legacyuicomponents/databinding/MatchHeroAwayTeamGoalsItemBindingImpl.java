/*
 * MatchHeroAwayTeamGoalsItemBinding over the plain match_hero_away_team_goals_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the goal icon and goal text of an away-team goal row in the base binding and accepts a
 * MatchHeroGoal through setData. The value is only stored, and executeBindings is empty, so the
 * stored goal is not written into either view here.
 */
public class MatchHeroAwayTeamGoalsItemBindingImpl extends MatchHeroAwayTeamGoalsItemBinding {

  public MatchHeroAwayTeamGoalsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each cast runs on the lookup result. A view of another type under that id fails construction
    // with ClassCastException, while an absent id passes null.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamGoalIcon),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamGoalInfo));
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
  public void setData(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal value) {
    this.mData = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
