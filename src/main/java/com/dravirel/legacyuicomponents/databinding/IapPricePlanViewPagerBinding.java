/*
 * Declares the data binding for the price plan pager: a TabLayout indicator, a ViewPager2, and a
 * bindable ProductUiModel. Subclasses implement setModel, while getModel returns the mModel field.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * iap_price_plan_view_pager layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), and bind works the same way through the static bind of
 * ViewDataBinding.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.ProductUiModel;
import com.google.android.material.tabs.TabLayout;

public abstract class IapPricePlanViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 pricePlanViewPager;

  /**
   * Holds the model that getModel returns. It stays null until assigned, so getModel may return
   * null.
   */
  @Bindable
  protected ProductUiModel mModel;

  public IapPricePlanViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout indicator, ViewPager2 pricePlanViewPager) {
    // The binding component, root view and _localFieldCount pass unchanged to ViewDataBinding
    // before the two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pricePlanViewPager = pricePlanViewPager;
  }

  public abstract void setModel(@Nullable ProductUiModel model);

  @Nullable
  public ProductUiModel getModel() {
    return mModel;
  }

  @NonNull
  public static IapPricePlanViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IapPricePlanViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IapPricePlanViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout is returned unattached.
    return ViewDataBinding.<IapPricePlanViewPagerBinding>inflateInternal(inflater, R.layout.iap_price_plan_view_pager, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IapPricePlanViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IapPricePlanViewPagerBinding>inflateInternal(inflater, R.layout.iap_price_plan_view_pager, root, attachToRoot, component);
  }

  public static IapPricePlanViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IapPricePlanViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a ViewDataBinding, so the result is cast to this type.
    return (IapPricePlanViewPagerBinding)bind(component, view, R.layout.iap_price_plan_view_pager);
  }
}
