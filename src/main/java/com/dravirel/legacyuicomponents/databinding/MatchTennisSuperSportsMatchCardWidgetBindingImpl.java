/*
 * MatchTennisSuperSportsMatchCardWidgetBinding over the plain match_tennis_super_sports_match_card_widget layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a tennis super match card by passing its views to the base binding in one constructor
 * call. These are two flags, two names, a results widget and four guidelines marking its edges.
 * setTeamScore takes a TennisSuperMatchEvtUi and only stores it. executeBindings is empty, so the
 * flags, names and results widget are not set from it here.
 */
public class MatchTennisSuperSportsMatchCardWidgetBindingImpl extends MatchTennisSuperSportsMatchCardWidgetBinding {

  public MatchTennisSuperSportsMatchCardWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The nine casts apply to the lookup results. An id missing under root yields null, and one
    // bound to another view class throws ClassCastException during construction.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.awayTeamFlag),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.awayTeamName),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.blacksdkGuidelineBottom),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.blacksdkGuidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.blacksdkGuidelineStart),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.blacksdkGuidelineTop),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeTeamFlag),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.homeTeamName),
        (com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardResultsWidget) root.findViewById(com.dravirel.legacyuicomponents.R.id.matchResultWidget));
    // Done after super, so the tag refers to a binding whose view fields are already set.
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

  /**
   * Replaces any earlier value, null included, and requests no rebind.
   */
  @Override
  public void setTeamScore(@Nullable com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtUiModel.TennisSuperMatchEvtUi value) {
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
