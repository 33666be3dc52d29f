/*
 * MatchTeamSportsMatchCardScoreWidgetBinding over the plain match_team_sports_match_card_score_widget layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the home and away score widgets of a match card and accepts one SetScore per side. Each
 * setter overwrites only its own field, so setting the home score leaves the away score untouched.
 * executeBindings is empty, so neither widget is updated from these values here.
 */
public class MatchTeamSportsMatchCardScoreWidgetBindingImpl extends MatchTeamSportsMatchCardScoreWidgetBinding {

  public MatchTeamSportsMatchCardScoreWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // awayTeamScore comes before homeTeamScore and both are MatchScoreWidget, so position alone
    // decides which base field holds which side.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchScoreWidget) root.findViewById(com.dravirel.legacyuicomponents.R.id.awayTeamScore),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchScoreWidget) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeTeamScore));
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
  public void setAwayScore(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.MatchScoreWidget.SetScore value) {
    this.mAwayScore = value;
  }

  /**
   * A null argument is stored as is, clearing any earlier home score.
   */
  @Override
  public void setHomeScore(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.MatchScoreWidget.SetScore value) {
    this.mHomeScore = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
