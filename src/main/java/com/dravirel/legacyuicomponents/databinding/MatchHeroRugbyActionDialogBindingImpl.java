/*
 * MatchHeroRugbyActionDialogBinding over the plain match_hero_rugby_action_dialog layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Captures every view of a rugby action dialog in one base binding. These include the team names
 * and the two team player lists, as well as the guidelines, barriers and separators that only
 * shape the layout. A RugbySportActionsModel can be stored through setModel, yet executeBindings
 * is empty and setModel requests no rebind, so the dialog's content is not driven from that model
 * by this class.
 */
public class MatchHeroRugbyActionDialogBindingImpl extends MatchHeroRugbyActionDialogBinding {

  public MatchHeroRugbyActionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen lookups are passed positionally. The four Guidelines, three TextViews, three plain
    // Views, two Barriers and two player lists each share a type with siblings. Swapping two of
    // the same type therefore compiles silently but points the base fields at the wrong views.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.actionTypeTextView),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.closeBtnImageView),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineMiddle),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineStart),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.middleSeparator),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.subGuidelineMiddle),
        (com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionPlayerListView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamAwayPlayerList),
        (com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionPlayerListView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamHomePlayerList),
        (androidx.constraintlayout.widget.Barrier) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamNamesBottomBarrier),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamNamesSeparator),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamOneNameTextView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamTwoNameTextView),
        (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.dravirel.legacyuicomponents.R.id.titleHolderLayout),
        (androidx.constraintlayout.widget.Barrier) root.findViewById(com.dravirel.legacyuicomponents.R.id.topHeaderBarrier),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.topHeaderSeparator));
    // Tagging comes after super, so the binding is attached to the root only once all sixteen
    // views are held.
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

  /**
   * Rejects every id: a model passed as setVariable(id, model) is dropped with false, so only
   * setModel stores it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel value) {
    this.mModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
