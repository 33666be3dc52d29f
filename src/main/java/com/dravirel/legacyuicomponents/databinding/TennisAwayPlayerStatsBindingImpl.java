/*
 * TennisAwayPlayerStatsBinding over the plain tennis_away_player_stats layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Collects an away player's stats panel into the base binding. This covers the name, country, head
 * shot, flag and ranking view, plus the age, height and weight titles with their values, two
 * guidelines and two separators. setParticipantModel keeps a HeadToHeadParticipant in an inherited
 * field. Since executeBindings is empty and the setter asks for no rebind, none of these views is
 * filled from it by this class.
 */
public class TennisAwayPlayerStatsBindingImpl extends TennisAwayPlayerStatsBinding {

  public TennisAwayPlayerStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine TextViews, two ImageViews, two Guidelines and two plain Views repeat their types, so
    // the compiler cannot catch a swap among them. Moving ageValue before ageTitle, for example,
    // would hand each to the other's parameter.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.ageTitle),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.ageValue),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineStart),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.heightTitle),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.heightValue),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.nameSeparator),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerCountry),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerFirstName),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerHeadShot),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerHomeFlag),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerLastName),
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsRankingView) root.findViewById(com.dravirel.legacyuicomponents.R.id.ranking),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.rankingSeparator),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.weightTitle),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.weightValue));
    // Attaches the binding to the root after all sixteen views are captured, so a lookup from the
    // root finds a fully built binding.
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
  public void setParticipantModel(@Nullable com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtParticipantUiModel.HeadToHeadParticipant value) {
    this.mParticipantModel = value;
  }

  /**
   * No field is observed, given the 0 passed to super, so change notifications never cause a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
