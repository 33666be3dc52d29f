/*
 * Declares the data-binding class for the settings_group_item_view layout: two icon images and a
 * label text, plus a bindable SettingsGroupItem model. Every inflate and bind overload ends in a
 * ViewDataBinding helper that inflates or binds that layout and returns the concrete binding,
 * typed as this abstract class. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the binding component, and the deprecated ones take it
 * from the caller. The model is supplied through the abstract setModel.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.settings.model.SettingsGroupItem;

public abstract class SettingsGroupItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView labelIconImageView;

  @NonNull
  public final TextView labelTextview;

  @NonNull
  public final ImageView nextIconImageView;

  @Bindable
  @Nullable
  protected SettingsGroupItem mModel;

  /**
   * Called with views that have already been found. The three views are kept as final fields, and
   * the root and count go to ViewDataBinding.
   */
  protected SettingsGroupItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView labelIconImageView, TextView labelTextview,
      ImageView nextIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelIconImageView = labelIconImageView;
    this.labelTextview = labelTextview;
    this.nextIconImageView = nextIconImageView;
  }

  public abstract void setModel(@Nullable SettingsGroupItem model);

  @Nullable
  public SettingsGroupItem getModel() {
    return mModel;
  }

  @NonNull
  public static SettingsGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. The layout gets parent layout params and is attached to parent
    // only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SettingsGroupItemViewBinding>inflateInternal(inflater, R.layout.settings_group_item_view, parent, attachToParent, component);
  }

  @NonNull
  public static SettingsGroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the returned binding's root is detached.
    return ViewDataBinding.<SettingsGroupItemViewBinding>inflateInternal(inflater, R.layout.settings_group_item_view, null, false, component);
  }

  @NonNull
  public static SettingsGroupItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsGroupItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding ViewDataBinding creates for this layout id is a
    // SettingsGroupItemViewBinding.
    return (SettingsGroupItemViewBinding)bind(component, view, R.layout.settings_group_item_view);
  }
}
