/*
 * FragmentBaseAssetAndChannelBinding over the plain fragment_base_asset_and_channel layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the on-now rail, the premium video view and the scroll container, plus the view model.
 * None is bound by expression.
 */
public class FragmentBaseAssetAndChannelBindingImpl extends FragmentBaseAssetAndChannelBinding {

  public FragmentBaseAssetAndChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The three views are found by id in the root and passed in the superclass constructor's
    // order.
    super(bindingComponent, root, 0,
        (com.dravirel.uicomponents.ui.compose.widget.card.rail.OnNowRail) root.findViewById(com.dravirel.presentation.R.id.onNowRailView),
        (com.dravirel.legacyuicomponents.player.PremiumVideoInfoView) root.findViewById(com.dravirel.presentation.R.id.premiumVideoView),
        (androidx.core.widget.NestedScrollView) root.findViewById(com.dravirel.presentation.R.id.scrollContainer));
    // Tags the root with this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // False at all times, since nothing is tracked as dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so the view model is given only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.video.BaseAssetChannelViewModel value) {
    // Kept without a rebind or change notice.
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
