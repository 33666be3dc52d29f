/*
 * Declares the data-binding contract for the user-profile footer item layout. It exposes the root
 * UserProfileFooterItemView and a bindable FooterItem model. The inflate overloads all reach
 * inflateInternal with R.layout.item_user_profile_footer_item; the ones without a component use
 * the default. bind wraps an existing view. setModel is abstract, and its implementation schedules
 * the rebind that pushes the model into the view.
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

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileFooterItemView;
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel;

public abstract class ItemUserProfileFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final UserProfileFooterItemView footerItemView;

  @Bindable
  protected UserProfileUiModel.FooterItem mModel;

  protected ItemUserProfileFooterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserProfileFooterItemView footerItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerItemView = footerItemView;
  }

  /**
   * An implementation must store the value in mModel, because getModel returns only that field.
   */
  public abstract void setModel(@Nullable UserProfileUiModel.FooterItem model);

  @Nullable
  public UserProfileUiModel.FooterItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemUserProfileFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single real inflation path for the three-argument form. root and attachToRoot behave as
    // in LayoutInflater.
    return ViewDataBinding.<ItemUserProfileFooterItemBinding>inflateInternal(inflater, R.layout.item_user_profile_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserProfileFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned view is standalone until a caller adds it.
    return ViewDataBinding.<ItemUserProfileFooterItemBinding>inflateInternal(inflater, R.layout.item_user_profile_footer_item, null, false, component);
  }

  public static ItemUserProfileFooterItemBinding bind(@NonNull View view) {
    // Fills in the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserProfileFooterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for views inflated from item_user_profile_footer_item, the layout ID
    // passed to the lookup.
    return (ItemUserProfileFooterItemBinding)bind(component, view, R.layout.item_user_profile_footer_item);
  }
}
