/*
 * DialogFragmentScoreCenterStandingsFilterOverlayBinding over the plain dialog_fragment_score_center_standings_filter_overlay layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the standings filter overlay's views and its view model. The overlay's list here is a
 * ScoreCenterFilterOverlayListView, not the picker list view of the score center picker pages.
 */
public class DialogFragmentScoreCenterStandingsFilterOverlayBindingImpl extends DialogFragmentScoreCenterStandingsFilterOverlayBinding {

  public DialogFragmentScoreCenterStandingsFilterOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the count of observed fields. None is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) root.findViewById(com.dravirel.presentation.R.id.closeBtnImageView),
        (com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterFilterOverlayListView) root.findViewById(com.dravirel.presentation.R.id.filterOverlayItemsListView),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.selectedFilter),
        (android.view.View) root.findViewById(com.dravirel.presentation.R.id.separator));
    setRootTag(root);
    // The requested rebind runs executeBindings, which is empty, so showing the overlay changes no
    // view.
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
    // No variable id is accepted, so a generic setVariable call leaves the view model unset.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.scorecenter.standings.StandingsTableFilterDialogViewModel value) {
    // Stored with no rebind and no change notice.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
