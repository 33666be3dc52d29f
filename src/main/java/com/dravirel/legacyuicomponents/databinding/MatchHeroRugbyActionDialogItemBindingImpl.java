/*
 * MatchHeroRugbyActionDialogItemBinding over the plain match_hero_rugby_action_dialog_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Keeps the action-time and player-name text views of one rugby action row. It stores two inputs,
 * the action and the team side, through separate setters. Neither setter schedules a rebind and
 * executeBindings is empty, so the text views are not filled from those values here.
 */
public class MatchHeroRugbyActionDialogItemBindingImpl extends MatchHeroRugbyActionDialogItemBinding {

  public MatchHeroRugbyActionDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.actionTimeTextView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerNameTextView));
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
  public void setActionModel(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportAction value) {
    this.mActionModel = value;
  }

  /**
   * Accepts null like setActionModel. The value replaces any earlier side without notifying the
   * views.
   */
  @Override
  public void setTeamSide(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.PitchPositionEnum value) {
    this.mTeamSide = value;
  }

  /**
   * With zero observed fields there is no registration that could report a change, so this returns
   * false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
