/*
 * FragmentCompetitionStatsBinding over the plain fragment_competition_stats layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding with no expressions over the stats screen; the fragment reads the drop-down filter,
 * the guidelines, the empty view and the results table from its fields.
 */
public class FragmentCompetitionStatsBindingImpl extends FragmentCompetitionStatsBinding {

  public FragmentCompetitionStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four guidelines, start and end for phones and for tablets, are exposed as fields beside the
    // widgets; the binding itself never moves them.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer) root.findViewById(com.dravirel.presentation.R.id.dropDownsFilterManager),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEndEnableTablet),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStart),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStartEnableTablet),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterEmptyDataView) root.findViewById(com.dravirel.presentation.R.id.noSportsEventView),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.progressBar)),
        (com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsListView) root.findViewById(com.dravirel.presentation.R.id.statsTable));
    // Tags the root so the binding can be found again from the inflated view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules an empty binding pass; no view value depends on it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: with no expressions and no observed fields, there is never a pending change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so a generic variable set never reaches mViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.hubpage.competition.stats.CompetitionStatsViewModel value) {
    // Stores the stats view model without a rebind; nothing in the layout reads it.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never true, because no observable field was registered.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
