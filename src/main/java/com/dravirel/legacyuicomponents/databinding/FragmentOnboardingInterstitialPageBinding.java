/*
 * Declares the data-binding holder for the onboarding interstitial page, exposing only its
 * DynamicToolbar; there is no variable, so there is no setter or getter. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id,
 * which produce the concrete binding. The overloads that take no component substitute
 * DataBindingUtil's default, so both entry points share one path.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.DynamicToolbar;

public abstract class FragmentOnboardingInterstitialPageBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar dynamicToolbar;

  /**
   * The toolbar arrives already resolved; the implementation below takes it from slot 1 of its
   * mapped views.
   */
  protected FragmentOnboardingInterstitialPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DynamicToolbar dynamicToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicToolbar = dynamicToolbar;
  }

  @NonNull
  public static FragmentOnboardingInterstitialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers without a custom component follow the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOnboardingInterstitialPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for it, typed through
    // the generic parameter; root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<FragmentOnboardingInterstitialPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_interstitial_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingInterstitialPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached variant: no parent is used, so the caller must add the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOnboardingInterstitialPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false keeps the inflated view unattached and without parent layout params.
    return ViewDataBinding.<FragmentOnboardingInterstitialPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_interstitial_page, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingInterstitialPageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOnboardingInterstitialPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the lookup result is cast, so a binding of another type
    // throws ClassCastException.
    return (FragmentOnboardingInterstitialPageBinding)bind(component, view, R.layout.fragment_onboarding_interstitial_page);
  }
}
