/*
 * FragmentStartGridBinding over the plain fragment_start_grid layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentStartGridBindingImpl extends FragmentStartGridBinding {

  public FragmentStartGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the count of observed local fields, so nothing is tracked for onFieldChange. Each
    // view is looked up once by id and cast to its widget type, and the progress bar include is
    // wrapped by CommonProgressBarBinding.bind.
    super(bindingComponent, root, 0,
        (android.widget.FrameLayout) root.findViewById(com.dravirel.presentation.R.id.startGridContainer),
        (com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui.MotorSportStartingGridListView) root.findViewById(com.dravirel.presentation.R.id.startingGridListWidget),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.startingGridProgressBar)),
        (com.dravirel.legacyuicomponents.widget.AdContainer) root.findViewById(com.dravirel.presentation.R.id.topAdContainer));
    // Tags the root with this binding, so the binding can be found again from the view.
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
    // Declines every variable id, so the view model can be set only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.startgrid.StartingGridViewModel value) {
    // Only stores the model; executeBindings is empty, so no view changes.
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
