/*
 * UserprofileFooterItemViewBinding over the plain userprofile_footer_item_view layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Nothing is bound here: executeBindings is empty, so the two text views and two guidelines are
 * only looked up.
 */
public class UserprofileFooterItemViewBindingImpl extends UserprofileFooterItemViewBinding {

  public UserprofileFooterItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the count of observed local fields, hence onFieldChange returns false; a view
    // missing from the layout is passed as null.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.bottomGuideline),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.infoTextview),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.topGuideline),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.versionTextview));
    setRootTag(root);
    // Schedules a rebind through requestRebind; with an empty executeBindings it changes no view.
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
    // Returns false for each variable id, so the footer model is reachable only through setModel.
    return false;
  }

  @Override
  public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.FooterItem value) {
    // Kept without requesting a rebind; no view reads it.
    this.mModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
