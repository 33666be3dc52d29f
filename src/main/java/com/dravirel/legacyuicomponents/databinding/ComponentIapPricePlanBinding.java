/*
 * Data-binding holder for the component_iap_price_plan layout, exposing its description web view,
 * price, period and promotion labels, select button and a bindable PricePlanUiModel. Every inflate
 * and bind overload funnels into ViewDataBinding's inflateInternal or bind with this layout id,
 * using DataBindingUtil's default component unless one is passed. setModel is abstract, so the
 * concrete class returned by those calls supplies it, while getModel only reads mModel.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;

public abstract class ComponentIapPricePlanBinding extends ViewDataBinding {
  @NonNull
  public final EmbedWebView htmldescription;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView primaryPeriodLabel;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final TextView secondaryPeriodLabel;

  @NonNull
  public final Button selectButton;

  @Bindable
  protected PricePlanUiModel mModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged, and the view
   * fields are stored exactly as given.
   */
  public ComponentIapPricePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmbedWebView htmldescription, TextView priceLabel, TextView primaryPeriodLabel,
      TextView promotionLabel, TextView secondaryPeriodLabel, Button selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmldescription = htmldescription;
    this.priceLabel = priceLabel;
    this.primaryPeriodLabel = primaryPeriodLabel;
    this.promotionLabel = promotionLabel;
    this.secondaryPeriodLabel = secondaryPeriodLabel;
    this.selectButton = selectButton;
  }

  public abstract void setModel(@Nullable PricePlanUiModel model);

  @Nullable
  public PricePlanUiModel getModel() {
    return mModel;
  }

  @NonNull
  public static ComponentIapPricePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container and must be added by the caller.
    return ViewDataBinding.<ComponentIapPricePlanBinding>inflateInternal(inflater, R.layout.component_iap_price_plan, null, false, component);
  }

  @NonNull
  public static ComponentIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component; the deprecated four-argument form is where the
    // layout id is actually applied.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ComponentIapPricePlanBinding>inflateInternal(inflater, R.layout.component_iap_price_plan, parent, attachToParent, component);
  }

  public static ComponentIapPricePlanBinding bind(@NonNull View view) {
    // Same defaulting as inflate: the component comes from DataBindingUtil when the caller gives
    // none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentIapPricePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, hence the cast to this class.
    return (ComponentIapPricePlanBinding)bind(component, view, R.layout.component_iap_price_plan);
  }
}
