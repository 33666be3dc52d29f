/*
 * MatchTeamSportsMatchCardHeaderWidgetBinding over the plain match_team_sports_match_card_header_widget layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a match card header made of a header text and a nested team-sports match card widget.
 * setTeamScore stores the team event model in an inherited field. With an empty executeBindings
 * and no rebind request in the setter, neither the header text nor the nested widget receives it
 * from here.
 */
public class MatchTeamSportsMatchCardHeaderWidgetBindingImpl extends MatchTeamSportsMatchCardHeaderWidgetBinding {

  public MatchTeamSportsMatchCardHeaderWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The nested widget is obtained by casting the found view. If that id holds a different view
    // class, construction throws ClassCastException.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.header),
        (com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardWidget) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamsportsMatchcardWidget));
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
  public void setTeamScore(@Nullable com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtUiModel.TeamSportEventUi value) {
    this.mTeamScore = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
