/*
 * IncludeMatchpagePeriodActionItemBinding over the plain include_matchpage_period_action_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeMatchpagePeriodActionItemBindingImpl extends IncludeMatchpagePeriodActionItemBinding {

  public IncludeMatchpagePeriodActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The only view, periodNameTextView, is looked up in the root; 0 tells the base binding there
    // are no observed fields.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.periodNameTextView));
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
    // No id is handled, so periodModel cannot be passed by id; false tells the caller the variable
    // was not taken.
    return false;
  }

  @Override
  public void setPeriodModel(@Nullable com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel.PeriodUiModel value) {
    // Stores the period model without writing it to periodNameTextView, which is left as it is.
    this.mPeriodModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported back.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
