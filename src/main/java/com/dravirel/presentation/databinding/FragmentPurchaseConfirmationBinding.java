/*
 * Holds typed references to the views of the purchase confirmation layout, along with the view
 * model that the layout's expressions read. A caller gets an instance in one of two ways: from an
 * inflate method, which builds a new view tree, or from bind, which wraps a tree that already
 * exists. The caller then passes a PurchaseConfirmationViewModel to setViewModel, which the
 * concrete subclass implements. Each view field is final and is assigned once in the constructor,
 * so the references stay tied to the one tree this object was built for.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.R;
import com.dravirel.presentation.iap.PurchaseConfirmationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentPurchaseConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmPurchaseButton;

  @NonNull
  public final CheckBox coolingOffCheckBox;

  /**
   * This is a nested binding for an included layout, not a plain view, so the card's own views are
   * reached through this object.
   */
  @NonNull
  public final PurchaseConfirmationCardBinding productCardParent;

  @NonNull
  public final ConstraintLayout productInfoParent;

  @NonNull
  public final TextView title;

  /**
   * This stays null until setViewModel stores a value, and getViewModel returns whatever was
   * stored last.
   */
  @Bindable
  protected PurchaseConfirmationViewModel mViewModel;

  public FragmentPurchaseConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton confirmPurchaseButton, CheckBox coolingOffCheckBox,
      PurchaseConfirmationCardBinding productCardParent, ConstraintLayout productInfoParent,
      TextView title) {
    // The base class keeps the root view and uses the local field count to size its tracking of
    // the observable values the layout listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPurchaseButton = confirmPurchaseButton;
    this.coolingOffCheckBox = coolingOffCheckBox;
    this.productCardParent = productCardParent;
    this.productInfoParent = productInfoParent;
    this.title = title;
  }

  /**
   * The concrete subclass stores the value in mViewModel and refreshes the bound views. A null
   * value is accepted.
   */
  public abstract void setViewModel(@Nullable PurchaseConfirmationViewModel viewModel);

  @Nullable
  public PurchaseConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This matches the four-argument form but uses the default binding component, which is the
    // path callers should prefer.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding class the base class builds for the
    // new view tree.
    return ViewDataBinding.<FragmentPurchaseConfirmationBinding>inflateInternal(inflater, R.layout.fragment_purchase_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot set to false means the new root gets no layout parameters
    // from a container and is not attached anywhere, so the caller must add it to a parent itself.
    return ViewDataBinding.<FragmentPurchaseConfirmationBinding>inflateInternal(inflater, R.layout.fragment_purchase_confirmation, null, false, component);
  }

  public static FragmentPurchaseConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the purchase confirmation layout, because the layout id picks
    // the concrete binding built around it. The result is cast down from the base type.
    return (FragmentPurchaseConfirmationBinding)bind(component, view, R.layout.fragment_purchase_confirmation);
  }
}
