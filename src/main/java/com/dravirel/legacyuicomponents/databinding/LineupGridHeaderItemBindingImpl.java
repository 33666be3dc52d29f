/*
 * LineupGridHeaderItemBinding over the plain lineup_grid_header_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LineupGridHeaderItemBindingImpl extends LineupGridHeaderItemBinding {

  public LineupGridHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // bottomDivider and headerTitleTextView are looked up and passed in, with no observed fields.
    super(bindingComponent, root, 0,
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.bottomDivider),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.headerTitleTextView));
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
    // No id is mapped, so neither headerTitle nor centerHeader can be set through setVariable;
    // both need their typed setters.
    return false;
  }

  @Override
  public void setHeaderTitle(@Nullable String value) {
    // Stored only; headerTitleTextView is not given the title by this method.
    this.mHeaderTitle = value;
  }

  @Override
  public void setCenterHeader(@Nullable Boolean value) {
    // Also stored only: TRUE, FALSE or null all leave both views as they are.
    this.mCenterHeader = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
