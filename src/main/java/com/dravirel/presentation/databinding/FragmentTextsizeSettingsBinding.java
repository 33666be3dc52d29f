/*
 * Binds the fragment_textsize_settings layout, whose only exposed view is the TextSizeComponent,
 * and carries the TextSizeSettingsViewModel used by its binding expressions. The inflate overloads
 * create the view tree from R.layout.fragment_textsize_settings, and bind wraps a tree that was
 * already inflated, each with the given or the default binding component. The component reference
 * is fixed at construction. The view model is attached later via setViewModel and read back with
 * getViewModel, which returns null until then.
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

import com.dravirel.legacyuicomponents.widget.userprofile.textsize.TextSizeComponent;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.textsize.TextSizeSettingsViewModel;

public abstract class FragmentTextsizeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextSizeComponent textSizeComponent;

  @Bindable
  protected TextSizeSettingsViewModel mViewModel;

  /**
   * Forwards the component, root and observed-field count unchanged to ViewDataBinding, then
   * stores the single view reference.
   */
  protected FragmentTextsizeSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextSizeComponent textSizeComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSizeComponent = textSizeComponent;
  }

  public abstract void setViewModel(@Nullable TextSizeSettingsViewModel viewModel);

  @Nullable
  public TextSizeSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTextsizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextsizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentTextsizeSettingsBinding>inflateInternal(inflater, R.layout.fragment_textsize_settings, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTextsizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextsizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentTextsizeSettingsBinding>inflateInternal(inflater, R.layout.fragment_textsize_settings, root, attachToRoot, bindingComponent);
  }

  public static FragmentTextsizeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is required because the base bind helper returns a plain ViewDataBinding, and the
   * layout id selects fragment_textsize_settings.
   */
  @Deprecated
  public static FragmentTextsizeSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentTextsizeSettingsBinding)bind(bindingComponent, view, R.layout.fragment_textsize_settings);
  }
}
