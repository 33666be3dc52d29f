/*
 * FragmentAllSportsBinding over the plain fragment_all_sports layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the all-sports list and its loader, plus the view model. No expression ties them together.
 */
public class FragmentAllSportsBindingImpl extends FragmentAllSportsBinding {

  public FragmentAllSportsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both views are found by id in the root and passed in the superclass constructor's order.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.scorecenter.globallivebox.AllSportsListView) root.findViewById(com.dravirel.presentation.R.id.allSportsListView),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no change is tracked.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every id, so the view model arrives only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.scorecenter.globallivebox.AllSportsViewModel value) {
    // Stored with no rebind.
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
