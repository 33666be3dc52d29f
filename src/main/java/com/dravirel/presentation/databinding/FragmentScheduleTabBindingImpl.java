/*
 * FragmentScheduleTabBinding over the plain fragment_schedule_tab layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Wraps the compose view, loader layout and constraint layout found by id. It binds no
 * expressions, so rebinding is empty and nothing is ever pending.
 */
public class FragmentScheduleTabBindingImpl extends FragmentScheduleTabBinding {

  public FragmentScheduleTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each id is looked up once, here. An id the layout lacks leaves that field null, and a view
    // of another type throws ClassCastException.
    super(bindingComponent, root, 0,
        (androidx.compose.ui.platform.ComposeView) root.findViewById(com.dravirel.presentation.R.id.composeView),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.dravirel.presentation.R.id.scheduleConstraintLayout));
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
    // Always returns false, including for the view model's id. The view model can only be set
    // through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.watch.schedule.ScheduleTabViewModel value) {
    // Stores the value and updates no view.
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
