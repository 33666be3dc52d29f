/*
 * Shows one price plan on a purchase confirmation card. setPricePlan, called directly or through
 * setVariable with BR.pricePlan, writes the plan's title, primary label, period label, price and
 * HTML description straight into the views. executeBindings is empty, so the views hold only what
 * the last setPricePlan wrote, or the layout's own contents before any call.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanView;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;

public class PurchaseConfirmationCardBindingImpl extends PurchaseConfirmationCardBinding {

  public PurchaseConfirmationCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The five views are positional and must follow the base constructor's order: description,
    // pass title, price, primary label, secondary label.
    super(bindingComponent, root, 0, (EmbedWebView) root.findViewById(R.id.description),
        (TextView) root.findViewById(R.id.passTitle), (TextView) root.findViewById(R.id.priceLabel),
        (TextView) root.findViewById(R.id.primaryLabel), (TextView) root.findViewById(R.id.secondaryLabel));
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
    if (BR.pricePlan == variableId) {
      // A value of another type throws ClassCastException here; null passes and clears the card.
      setPricePlan((PricePlanUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPricePlan(@Nullable PricePlanUiModel pricePlan) {
    this.mPricePlan = pricePlan;
    // With a null plan each text is set to null, which a TextView shows as empty.
    passTitle.setText(pricePlan == null ? null : pricePlan.getPassTitle());
    primaryLabel.setText(pricePlan == null ? null : pricePlan.getPrimaryLabel());
    // The period is turned into text by PricePlanView.periodLabel using the root view's context.
    secondaryLabel.setText(pricePlan == null ? null : PricePlanView.periodLabel(getRoot().getContext(), pricePlan.getPeriod()));
    priceLabel.setText(pricePlan == null ? null : pricePlan.getPrice());
    PricePlanView.showDescription(description, pricePlan == null ? null : pricePlan.getHtmlDescription());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
