/*
 * LineupTeamComponentItemBinding over the plain lineup_team_component_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LineupTeamComponentItemBindingImpl extends LineupTeamComponentItemBinding {

  public LineupTeamComponentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are looked up: a Barrier for layout plus the home logo, name and shirt views,
    // passed in the base constructor's order.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.Barrier) root.findViewById(com.dravirel.legacyuicomponents.R.id.bottomBarrier),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeLogoImageView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeNameTextView),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeShirtImageView));
    setRootTag(root);
    // Schedules the first rebind; with executeBindings empty, the logo, name and shirt views keep
    // what the layout gives them.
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
    // Every id, team included, gets false, so setTeam is the way to pass the team.
    return false;
  }

  @Override
  public void setTeam(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.TeamInfo value) {
    // Only keeps the team; homeNameTextView, homeLogoImageView and homeShirtImageView are not
    // filled from it here.
    this.mTeam = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
