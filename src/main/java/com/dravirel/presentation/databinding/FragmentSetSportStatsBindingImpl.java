/*
 * FragmentSetSportStatsBinding over the plain fragment_set_sport_stats layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Collects thirteen views of the set-sport stats layout in one constructor pass. Nothing is bound
 * from the view model, so executeBindings is empty and hasPendingBindings stays false.
 */
public class FragmentSetSportStatsBindingImpl extends FragmentSetSportStatsBinding {

  public FragmentSetSportStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Home and away player stats are two views of the same list type, told apart only by their
    // ids. The progress bar is an include layout, so it is wrapped with
    // CommonProgressBarBinding.bind, while the rest are cast. An id the layout lacks leaves its
    // field null.
    super(bindingComponent, root, 0,
        (android.widget.Space) root.findViewById(com.dravirel.presentation.R.id.anchorView),
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsListView) root.findViewById(com.dravirel.presentation.R.id.awayPlayerStats),
        (com.dravirel.uicomponents.ui.compose.matchpage.stats.setsports.SetSportStatsHeadToHeadWidgetWrapper) root.findViewById(com.dravirel.presentation.R.id.headToHead),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.headToHeadTitle),
        (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsListView) root.findViewById(com.dravirel.presentation.R.id.homePlayerStats),
        (com.dravirel.uicomponents.ui.compose.matchpage.stats.setsports.SetSportStatsLatestMatchResultLayoutWrapper) root.findViewById(com.dravirel.presentation.R.id.latestMatches),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.latestMatchesTitle),
        (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.dravirel.presentation.R.id.matchStats),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.matchStatsTitle),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.playerStatsTitle),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.progressBar)),
        (com.dravirel.legacyuicomponents.widget.common.SponsorLogoImageView) root.findViewById(com.dravirel.presentation.R.id.sponsorLogoImageView),
        (com.dravirel.legacyuicomponents.widget.AdContainer) root.findViewById(com.dravirel.presentation.R.id.topAdContainer));
    // Attaches this binding to the root as a tag, so the binding can be recovered from the view.
    setRootTag(root);
    // Requests a rebind, which runs the empty executeBindings.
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
    // No id is accepted here, the view model's included, so setting variables by id always gets
    // false. setViewModel is the only way in.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.setsportstats.SetSportStatsViewModel value) {
    // Only assigns the field. The fragment has to read the view model itself, because no view is
    // updated from it here.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because this layout binds no expressions. Any rebind request ends here without effect.
   */
  @Override
  protected void executeBindings() {
  }
}
