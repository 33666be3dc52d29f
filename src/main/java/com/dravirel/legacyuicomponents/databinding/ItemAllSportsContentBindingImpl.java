/*
 * ItemAllSportsContentBinding over the plain item_all_sports_content layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemAllSportsContentBindingImpl extends ItemAllSportsContentBinding {

  public ItemAllSportsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are looked up in the root, the label's icon and text plus nextIconImageView, and
    // passed in the order the base constructor expects.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This class declares no variable setter, and every id, known or not, is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound here; these views change only when other code sets them directly.
   */
  @Override
  protected void executeBindings() {
  }
}
