/*
 * ItemSettingsHeaderBinding over the plain item_settings_header layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.R;

public class ItemSettingsHeaderBindingImpl extends ItemSettingsHeaderBinding {

  public ItemSettingsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // headerTextView is the single view looked up, and 0 observed fields means no field is watched
    // for changes.
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.headerTextView));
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
    // Returns false for all ids, headerText included, leaving setHeaderText as the way to pass the
    // text.
    return false;
  }

  @Override
  public void setHeaderText(@Nullable String headerText) {
    // Keeps the string only; headerTextView's text is not set here, so a null or empty header
    // changes nothing on screen.
    this.mHeaderText = headerText;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
