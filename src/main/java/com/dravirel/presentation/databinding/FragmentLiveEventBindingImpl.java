/*
 * FragmentLiveEventBinding over the plain fragment_live_event layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding with no expressions that pairs the live-event page header with the nested
 * tab-container binding.
 */
public class FragmentLiveEventBindingImpl extends FragmentLiveEventBinding {

  public FragmentLiveEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The header is a plain view field, while the tab container is wrapped through
    // FragmentBaseTabBinding.bind into its own binding.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.liveevent.LiveEventPageHeader) root.findViewById(com.dravirel.presentation.R.id.headerPlaceholder),
        com.dravirel.presentation.databinding.FragmentBaseTabBinding.bind(root.findViewById(com.dravirel.presentation.R.id.tabContainer)));
    setRootTag(root);
    // Tags the root first, then requests a rebind that runs an empty pass.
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
    // Refuses every id, so only setViewModel stores the live-event view model.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.liveevent.LiveEventViewModel value) {
    // Stored only; no view depends on it.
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
