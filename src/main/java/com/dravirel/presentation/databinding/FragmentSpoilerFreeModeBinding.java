/*
 * Holds the user-profile spoiler-free mode screen's DynamicToolbar and SpoilerFreeModeComponent,
 * along with the SpoilerFreeModeViewModel the layout reads. Callers create it through inflate,
 * with or without a parent, which builds R.layout.fragment_spoiler_free_mode, or through bind on a
 * root view already inflated from it. The overloads without a component forward to the deprecated
 * ones with DataBindingUtil's default component. setViewModel, implemented by a subclass, stores
 * the model that getViewModel returns.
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
import com.dravirel.legacyuicomponents.widget.userprofile.spoilerfreemode.SpoilerFreeModeComponent;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeViewModel;

public abstract class FragmentSpoilerFreeModeBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar dynamicToolbar;

  @NonNull
  public final SpoilerFreeModeComponent spoilerFreeModeComponent;

  @Bindable
  protected SpoilerFreeModeViewModel mViewModel;

  /**
   * Both views are stored once in final fields; ViewDataBinding keeps the component, the root and
   * the observed-field count.
   */
  protected FragmentSpoilerFreeModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DynamicToolbar dynamicToolbar,
      SpoilerFreeModeComponent spoilerFreeModeComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicToolbar = dynamicToolbar;
    this.spoilerFreeModeComponent = spoilerFreeModeComponent;
  }

  public abstract void setViewModel(@Nullable SpoilerFreeModeViewModel viewModel);

  @Nullable
  public SpoilerFreeModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpoilerFreeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpoilerFreeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpoilerFreeModeBinding>inflateInternal(inflater, R.layout.fragment_spoiler_free_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpoilerFreeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpoilerFreeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return a detached view that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentSpoilerFreeModeBinding>inflateInternal(inflater, R.layout.fragment_spoiler_free_mode, null, false, component);
  }

  public static FragmentSpoilerFreeModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpoilerFreeModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root of a fragment_spoiler_free_mode layout, because the layout id given
    // here selects the binding that is cast and returned.
    return (FragmentSpoilerFreeModeBinding)bind(component, view, R.layout.fragment_spoiler_free_mode);
  }
}
