/*
 * IncludeMatchVideoBinding over the plain include_match_video layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeMatchVideoBindingImpl extends IncludeMatchVideoBinding {

  public IncludeMatchVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The player container and the match information view follow the 0 field count in this
    // positional order; each is looked up by id once.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.PlayerContainerView) root.findViewById(com.dravirel.presentation.R.id.playerContainerComponent),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.presentation.R.id.programStatusComponent));
    setRootTag(root);
    // Requests a rebind that changes no view, since executeBindings is empty.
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
    // Always false, so a generic setVariable call cannot set the match page view model;
    // setViewModel has to be used.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.MatchPageViewModel value) {
    // Keeps the model in mViewModel only; the player and information views are left as they are.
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
