/*
 * FragmentUicatalogScoreCenterBinding over the plain fragment_uicatalog_score_center layout: its views are found by id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the score center layout. Its view model is stored, but no expression reads it, so
 * executeBindings stays empty.
 */
public class FragmentUicatalogScoreCenterBindingImpl extends FragmentUicatalogScoreCenterBinding {

  public FragmentUicatalogScoreCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The zero is the count of observable local fields. The three score center widgets and the
    // container are found by id and passed in the base constructor's parameter order.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.scorecenter.livebox.leaguecontainer.ui.CompetitionHeaderWidget) root.findViewById(com.dravirel.uicatalog.R.id.competitionHeaderWidget),
        (com.dravirel.legacyuicomponents.widget.popularsportrails.PopularSportRailWidget) root.findViewById(com.dravirel.uicatalog.R.id.popularSportRailWidget),
        (com.dravirel.legacyuicomponents.widget.sportcontainer.SportContainerWidget) root.findViewById(com.dravirel.uicatalog.R.id.sportContainerWidget),
        (android.widget.LinearLayout) root.findViewById(com.dravirel.uicatalog.R.id.widgetContainer));
    // Tags root so the binding can be found again from its view.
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
  public void setViewModel(@Nullable com.dravirel.uicatalog.fragment.component.UiCatalogScoreCenterViewModel value) {
    // Only stores the value. No rebind is requested, and nothing in executeBindings reads
    // mViewModel.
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
