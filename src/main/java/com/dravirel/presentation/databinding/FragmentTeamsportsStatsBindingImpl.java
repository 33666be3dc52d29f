/*
 * FragmentTeamsportsStatsBinding over the plain fragment_teamsports_stats layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentTeamsportsStatsBindingImpl extends FragmentTeamsportsStatsBinding {

  public FragmentTeamsportsStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Arguments are positional, so their order must match the base constructor's parameters. There
    // are thirteen views: four guidelines, seven section titles and widgets, the progress bar
    // include wrapped by CommonProgressBarBinding.bind, and the top ad container. A view found
    // under an id but of another class fails its cast with ClassCastException, while a missing id
    // passes null. The 0 means no observable field is tracked.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEndEnableTablet),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStart),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStartEnableTablet),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.headToHeadSectionTitle),
        (com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsHeadToHeadWidgetWrapper) root.findViewById(com.dravirel.presentation.R.id.headToHeadStatsListWidget),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.keyStatsTitle),
        (com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsScoreComponent) root.findViewById(com.dravirel.presentation.R.id.keyStatsWidget),
        (com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsListView) root.findViewById(com.dravirel.presentation.R.id.mainStatsListWidget),
        (com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsLatestMatchResultLayoutWrapper) root.findViewById(com.dravirel.presentation.R.id.previousMatchesListWidget),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.previousMatchesSectionTitle),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.progressBar)),
        (com.dravirel.legacyuicomponents.widget.AdContainer) root.findViewById(com.dravirel.presentation.R.id.topAdContainer));
    setRootTag(root);
    // Asks for a rebind through requestRebind; executeBindings is empty, so the rebind changes no
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports nothing pending, even right after invalidateAll, since there is no binding work to
    // run.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is declined, so the stats view model reaches this binding only through
    // setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.stats.teamsports.TeamSportsStatsViewModel value) {
    // The model is only stored in mViewModel; none of the thirteen views is updated from it.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a field count of 0 nothing is registered for this to react to, and it answers false.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
