/*
 * Binds the purchase confirmation screen. The confirm button, cooling-off checkbox, title and
 * product info layout are found by id, and the product card gets its own nested binding. The view
 * model can be set by id or directly; it is stored, and its price plan is handed straight to the
 * card. That price plan is the only data passed on to any view in this binding.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.iap.PurchaseConfirmationViewModel;
import com.google.android.material.button.MaterialButton;

public class FragmentPurchaseConfirmationBindingImpl extends FragmentPurchaseConfirmationBinding {

  public FragmentPurchaseConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (MaterialButton) root.findViewById(R.id.confirmPurchaseButton),
        (CheckBox) root.findViewById(R.id.coolingOffCheckBox),
        new PurchaseConfirmationCardBindingImpl(bindingComponent, root.findViewById(R.id.productCardParent)),
        (ConstraintLayout) root.findViewById(R.id.productInfoParent), (TextView) root.findViewById(R.id.title));
    // Registers the card binding as contained in this one, linking it to this binding as its
    // parent.
    setContainedBinding(productCardParent);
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
    if (BR.viewModel == variableId) {
      // A value that is not a PurchaseConfirmationViewModel throws ClassCastException here. Ids
      // other than BR.viewModel return false.
      setViewModel((PurchaseConfirmationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PurchaseConfirmationViewModel viewModel) {
    this.mViewModel = viewModel;
    // A null view model sets a null price plan on the card instead of throwing. Otherwise
    // getPricePlan() is read once, when the view model is set.
    productCardParent.setPricePlan(viewModel == null ? null : viewModel.getPricePlan());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
