/*
 * ItemIapPricePlanBinding over the plain item_iap_price_plan layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanView;

public class ItemIapPricePlanBindingImpl extends ItemIapPricePlanBinding {

  public ItemIapPricePlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One view, a PricePlanView, is cast from the root's lookup and passed to the base binding
    // with 0 observed fields.
    super(bindingComponent, root, 0,
        (PricePlanView) root.findViewById(R.id.pricePlanView));
    setRootTag(root);
    // Schedules an initial rebind that ends in the empty executeBindings.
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
    // Every id is refused, the model id included, so the plan reaches this binding only through
    // setModel.
    return false;
  }

  @Override
  public void setModel(@Nullable PricePlanUiModel model) {
    // Stores the plan; pricePlanView receives nothing from this method.
    this.mModel = model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
