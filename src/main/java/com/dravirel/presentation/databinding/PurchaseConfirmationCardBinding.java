/*
 * Binds the purchase confirmation card layout to a single price plan model. It holds the card's
 * web view description and four text views, plus a bindable price plan field that the getter
 * reads. The abstract setter leaves storing and applying the plan to a concrete subclass.
 * Inflation and binding follow the same pattern as other layout bindings: each overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.R;

public abstract class PurchaseConfirmationCardBinding extends ViewDataBinding {
  /**
   * An EmbedWebView rather than a TextView, so the description is rendered as web content.
   */
  @NonNull
  public final EmbedWebView description;

  @NonNull
  public final TextView passTitle;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  /**
   * Read by getPricePlan; it is null until setPricePlan runs in the subclass.
   */
  @Bindable
  protected PricePlanUiModel mPricePlan;

  public PurchaseConfirmationCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmbedWebView description, TextView passTitle, TextView priceLabel,
      TextView primaryLabel, TextView secondaryLabel) {
    // The base class takes the component, root and field count before the child views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.passTitle = passTitle;
    this.priceLabel = priceLabel;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  /**
   * A null plan is allowed; getPricePlan then returns null.
   */
  public abstract void setPricePlan(@Nullable PricePlanUiModel pricePlan);

  @Nullable
  public PricePlanUiModel getPricePlan() {
    return mPricePlan;
  }

  @NonNull
  public static PurchaseConfirmationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseConfirmationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseConfirmationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the card's root view.
    return ViewDataBinding.<PurchaseConfirmationCardBinding>inflateInternal(inflater, R.layout.purchase_confirmation_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PurchaseConfirmationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchaseConfirmationCardBinding>inflateInternal(inflater, R.layout.purchase_confirmation_card, null, false, component);
  }

  public static PurchaseConfirmationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseConfirmationCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the purchase_confirmation_card layout.
    return (PurchaseConfirmationCardBinding)bind(component, view, R.layout.purchase_confirmation_card);
  }
}
