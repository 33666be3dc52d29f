/*
 * ItemUserProfileGuestItemBinding over the plain item_user_profile_guest_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemUserProfileGuestItemBindingImpl extends ItemUserProfileGuestItemBinding {

  public ItemUserProfileGuestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout's single view, the guest view, is cast to AuthenticationGuestView and handed to
    // the base binding; no fields are observed.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.user.AuthenticationGuestView) root.findViewById(com.dravirel.legacyuicomponents.R.id.guestView));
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
    // This binding carries no variables, so every id is turned down with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty, so the rebind that invalidateAll schedules writes nothing to the guest view.
   */
  @Override
  protected void executeBindings() {
  }
}
