/*
 * Fills a price plan card from a PricePlanUiModel: the constructor looks up six views in the root
 * and hands them to the base binding, and setModel, reached directly or through setVariable,
 * writes the model's primary label, period, price and HTML description into them at once. No work
 * is deferred, since executeBindings is empty and no field is observed, so later changes inside a
 * model show only after setModel is called again.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanView;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;

public class ComponentIapPricePlanBindingImpl extends ComponentIapPricePlanBinding {

  public ComponentIapPricePlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (EmbedWebView) root.findViewById(R.id.htmldescription),
        (TextView) root.findViewById(R.id.priceLabel), (TextView) root.findViewById(R.id.primaryPeriodLabel),
        (TextView) root.findViewById(R.id.promotionLabel), (TextView) root.findViewById(R.id.secondaryPeriodLabel),
        (Button) root.findViewById(R.id.selectButton));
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
    // Only the model id is recognised; because of the cast, a non-null object of another type
    // under that id throws ClassCastException, while null clears the texts.
    if (com.dravirel.presentation.BR.model == variableId) {
      setModel((PricePlanUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable PricePlanUiModel model) {
    this.mModel = model;
    primaryPeriodLabel.setText(model == null ? null : model.getPrimaryLabel());
    secondaryPeriodLabel.setText(model == null ? null : PricePlanView.periodLabel(getRoot().getContext(), model.getPeriod()));
    priceLabel.setText(model == null ? null : model.getPrice());
    // The promotion label is hidden on every call, whatever the model holds, null included.
    promotionLabel.setVisibility(View.GONE);
    PricePlanView.showDescription(htmldescription, model == null ? null : model.getHtmlDescription());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
