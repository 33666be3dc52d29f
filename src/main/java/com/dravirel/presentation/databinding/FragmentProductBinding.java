/*
 * Binds the product screen layout to a ProductViewModel and exposes its price-plan pager, its
 * restore and sign-in buttons, the sign-in container and an already-subscribed text view. bind
 * attaches to an existing view, and inflate creates one from R.layout.fragment_product. Both paths
 * go through the base class with a binding component, the default one unless a caller chooses
 * another. The view model lives in mViewModel, which a subclass sets.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanViewPager;
import com.dravirel.presentation.R;
import com.dravirel.presentation.iap.ProductViewModel;

public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadySubscribedTextView;

  @NonNull
  public final PricePlanViewPager pricePlanViewPager;

  @NonNull
  public final Button restorePurchaseButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final LinearLayout signInLayout;

  @Bindable
  protected ProductViewModel mViewModel;

  /**
   * All five references are stored once, after the base constructor has received the root view,
   * the binding component and the count of observed local fields.
   */
  public FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadySubscribedTextView, PricePlanViewPager pricePlanViewPager,
      Button restorePurchaseButton, Button signInButton, LinearLayout signInLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadySubscribedTextView = alreadySubscribedTextView;
    this.pricePlanViewPager = pricePlanViewPager;
    this.restorePurchaseButton = restorePurchaseButton;
    this.signInButton = signInButton;
    this.signInLayout = signInLayout;
  }

  /**
   * This class does not store the argument; a concrete subclass writes mViewModel, and null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ProductViewModel viewModel);

  @Nullable
  public ProductViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to fragment_product, and the returned binding is cast to this type.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductBinding)inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached.
    return (FragmentProductBinding)inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }
}
