/*
 * Declares the data-binding contract for the user-profile guest item layout, whose only bound view
 * is an AuthenticationGuestView. It declares no bindable variables, so the binding just inflates
 * or wraps the layout and exposes guestView. All inflate overloads reach inflateInternal with
 * R.layout.item_user_profile_guest_item; the component-free forms use the default component. bind
 * attaches the binding to a view that already exists.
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
import com.dravirel.legacyuicomponents.widget.user.AuthenticationGuestView;

public abstract class ItemUserProfileGuestItemBinding extends ViewDataBinding {
  @NonNull
  public final AuthenticationGuestView guestView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged, and guestView is stored as given.
   */
  protected ItemUserProfileGuestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuthenticationGuestView guestView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guestView = guestView;
  }

  @NonNull
  public static ItemUserProfileGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Performs the inflation. root and attachToRoot follow LayoutInflater rules.
    return ViewDataBinding.<ItemUserProfileGuestItemBinding>inflateInternal(inflater, R.layout.item_user_profile_guest_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserProfileGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving the caller to add the view.
    return ViewDataBinding.<ItemUserProfileGuestItemBinding>inflateInternal(inflater, R.layout.item_user_profile_guest_item, null, false, component);
  }

  public static ItemUserProfileGuestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserProfileGuestItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from item_user_profile_guest_item, the layout ID
    // that keys the lookup.
    return (ItemUserProfileGuestItemBinding)bind(component, view, R.layout.item_user_profile_guest_item);
  }
}
