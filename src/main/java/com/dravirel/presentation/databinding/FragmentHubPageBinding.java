/*
 * Wraps fragment_hub_page, whose only exposed view is an included tab container with its own
 * binding, and holds a bindable BaseHubViewModel. inflate paths reach
 * ViewDataBinding.inflateInternal and bind paths reach ViewDataBinding.bind, both with
 * fragment_hub_page. setViewModel is implemented by a subclass.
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

import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.BaseHubViewModel;

public abstract class FragmentHubPageBinding extends ViewDataBinding {
  /**
   * tabContainer is a FragmentBaseTabBinding, so the tab views are reached through it, not through
   * this class.
   */
  @NonNull
  public final FragmentBaseTabBinding tabContainer;

  /**
   * Null until a model is set; getViewModel returns it unchanged.
   */
  @Bindable
  protected BaseHubViewModel mViewModel;

  public FragmentHubPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseTabBinding tabContainer) {
    // Passes the component, the root and the field count up before storing the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
  }

  @NonNull
  public static FragmentHubPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHubPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHubPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root only shapes the layout
    // params.
    return ViewDataBinding.<FragmentHubPageBinding>inflateInternal(inflater, R.layout.fragment_hub_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHubPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHubPageBinding>inflateInternal(inflater, R.layout.fragment_hub_page, null, false, component);
  }

  public static FragmentHubPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHubPageBinding bind(@NonNull View view, @Nullable Object component) {
    // fragment_hub_page determines which binding is built, so the cast to this type holds.
    return (FragmentHubPageBinding)bind(component, view, R.layout.fragment_hub_page);
  }

  @Nullable
  public BaseHubViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BaseHubViewModel viewModel);
}
