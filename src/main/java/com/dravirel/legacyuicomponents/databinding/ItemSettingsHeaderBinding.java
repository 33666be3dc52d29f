/*
 * Declares the data-binding class for item_settings_header. It holds the headerTextView and a
 * bindable headerText value that subclasses apply through setHeaderText. Every inflate overload
 * routes to ViewDataBinding.inflateInternal with either the default binding component or one
 * supplied by the caller. The bind overloads route to ViewDataBinding.bind with the same layout ID
 * and cast the result to this type.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;

public abstract class ItemSettingsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  /**
   * Read back by getHeaderText; it starts as null.
   */
  @Bindable
  protected String mHeaderText;

  public ItemSettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_settings_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument inflate uses no parent and never attaches, matching the null and false
    // passed by the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_settings_header, null, false, component);
  }

  public static ItemSettingsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind resolves to the static bind of ViewDataBinding, which takes the
    // component first, so this is not a recursive call to the overloads above.
    return (ItemSettingsHeaderBinding)bind(component, view, R.layout.item_settings_header);
  }
}
