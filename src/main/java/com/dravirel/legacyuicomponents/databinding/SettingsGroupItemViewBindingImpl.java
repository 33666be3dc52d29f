/*
 * SettingsGroupItemViewBinding over the plain settings_group_item_view layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Keeps a settings row's leading icon, label and trailing icon in the base binding and stores a
 * SettingsGroupItem through setModel. The constructor schedules a rebind, but executeBindings is
 * empty, so the label text and icons are not taken from the model here.
 */
public class SettingsGroupItemViewBindingImpl extends SettingsGroupItemViewBinding {

  public SettingsGroupItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // labelIconImageView and nextIconImageView are both ImageViews, so only their position decides
    // which base field gets which icon.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.labelIconImageView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.labelTextview),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.nextIconImageView));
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

  /**
   * Returns false for every id, so a model offered through setVariable is not stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.settings.model.SettingsGroupItem value) {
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
