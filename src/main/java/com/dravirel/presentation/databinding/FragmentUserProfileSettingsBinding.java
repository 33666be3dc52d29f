/*
 * Base binding type for the user profile settings layout. It exposes the toolbar and the profile
 * list view as final fields and holds the bound UserProfileSettingsViewModel. Every static inflate
 * and bind entry point goes to the data binding library with
 * R.layout.fragment_user_profile_settings, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Storing the view model and scheduling the rebind is left
 * to a subclass through setViewModel, while getViewModel only reads the stored field.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.UserProfileSettingsViewModel;

public abstract class FragmentUserProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar dynamicToolbar;

  @NonNull
  public final UserProfileListView userProfileListView;

  @Bindable
  protected UserProfileSettingsViewModel mViewModel;

  protected FragmentUserProfileSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DynamicToolbar dynamicToolbar,
      UserProfileListView userProfileListView) {
    // _localFieldCount tells the parent how many observable slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicToolbar = dynamicToolbar;
    this.userProfileListView = userProfileListView;
  }

  /**
   * Implementations store the value into mViewModel and request a rebind, so the views change only
   * on the next binding pass.
   */
  public abstract void setViewModel(@Nullable UserProfileSettingsViewModel viewModel);

  @Nullable
  public UserProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentUserProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_user_profile_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUserProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and false, the view comes back detached from any parent.
    return ViewDataBinding.<FragmentUserProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_user_profile_settings, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentUserProfileSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProfileSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library returning the binding type that belongs to this layout id.
    return (FragmentUserProfileSettingsBinding)bind(bindingComponent, view, R.layout.fragment_user_profile_settings);
  }
}
