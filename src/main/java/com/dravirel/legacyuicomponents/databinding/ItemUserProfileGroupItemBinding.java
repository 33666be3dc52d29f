/*
 * Declares the data-binding contract for the user-profile group item layout. It exposes the root
 * SettingsGroupItemView and a bindable GroupItem model. Every inflate overload ends in
 * inflateInternal with R.layout.item_user_profile_group_item; forms without a component pass the
 * default one. bind wraps an already inflated view. setModel is abstract, and the implementation
 * stores the model and schedules the rebind that hands it to the view.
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
import com.dravirel.legacyuicomponents.widget.settings.ui.SettingsGroupItemView;
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel;

public abstract class ItemUserProfileGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final SettingsGroupItemView groupItemView;

  @Bindable
  protected UserProfileUiModel.GroupItem mModel;

  protected ItemUserProfileGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingsGroupItemView groupItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupItemView = groupItemView;
  }

  /**
   * An implementation must write mModel, because getModel reads that field and nothing else.
   */
  public abstract void setModel(@Nullable UserProfileUiModel.GroupItem model);

  @Nullable
  public UserProfileUiModel.GroupItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemUserProfileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The real inflation step for this overload. root and attachToRoot are passed through
    // unchanged.
    return ViewDataBinding.<ItemUserProfileGroupItemBinding>inflateInternal(inflater, R.layout.item_user_profile_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserProfileGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserProfileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root to a view group.
    return ViewDataBinding.<ItemUserProfileGroupItemBinding>inflateInternal(inflater, R.layout.item_user_profile_group_item, null, false, component);
  }

  public static ItemUserProfileGroupItemBinding bind(@NonNull View view) {
    // Binds using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserProfileGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for views from item_user_profile_group_item. The cast relies on the lookup keyed
    // by that layout ID.
    return (ItemUserProfileGroupItemBinding)bind(component, view, R.layout.item_user_profile_group_item);
  }
}
