/*
 * FragmentSpoilerFreeModeBinding over the plain fragment_spoiler_free_mode layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the dynamic toolbar and the spoiler-free mode component found by id. No expression is
 * bound, so rebinds do nothing.
 */
public class FragmentSpoilerFreeModeBindingImpl extends FragmentSpoilerFreeModeBinding {

  public FragmentSpoilerFreeModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Casting a view of the wrong type throws ClassCastException during construction, and a
    // missing id leaves that field null.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.DynamicToolbar) root.findViewById(com.dravirel.presentation.R.id.dynamicToolbar),
        (com.dravirel.legacyuicomponents.widget.userprofile.spoilerfreemode.SpoilerFreeModeComponent) root.findViewById(com.dravirel.presentation.R.id.spoilerFreeModeComponent));
    setRootTag(root);
    // Schedules one rebind pass, which is empty here.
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
    // Rejects every variable id with false, so the view model has to be given through
    // setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeViewModel value) {
    // Stores the view model, null included, and changes no view.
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
