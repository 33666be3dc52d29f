/*
 * Binds the match page dynamic-tab layout to a MatchPageDynamicTabViewModel and exposes an
 * embedded web view and a top ad container. Instances come from bind, for a view that is already
 * inflated, or from inflate, which builds R.layout.fragment_matchpage_dynamic_tab. The short
 * overloads add the default binding component and delegate to the deprecated ones, which alone
 * call the base class. The view model is kept in mViewModel.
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

import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel;

public abstract class FragmentMatchpageDynamicTabBinding extends ViewDataBinding {
  @NonNull
  public final EmbedWebView embedWebView;

  @NonNull
  public final AdContainer topAdContainer;

  @Bindable
  protected MatchPageDynamicTabViewModel mViewModel;

  /**
   * Both view references are final and set once, after the base class has been given the root view
   * and binding component.
   */
  public FragmentMatchpageDynamicTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmbedWebView embedWebView, AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.embedWebView = embedWebView;
    this.topAdContainer = topAdContainer;
  }

  /**
   * Abstract here, so storing the view model and rebinding belong to a concrete subclass; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable MatchPageDynamicTabViewModel viewModel);

  @Nullable
  public MatchPageDynamicTabViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMatchpageDynamicTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchpageDynamicTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed to fragment_matchpage_dynamic_tab before the resulting binding is
    // cast.
    return (FragmentMatchpageDynamicTabBinding)bind(component, view, R.layout.fragment_matchpage_dynamic_tab);
  }

  @NonNull
  public static FragmentMatchpageDynamicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchpageDynamicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMatchpageDynamicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root view takes its layout parameters from
    // root but is not added to it.
    return (FragmentMatchpageDynamicTabBinding)inflateInternal(inflater, R.layout.fragment_matchpage_dynamic_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMatchpageDynamicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMatchpageDynamicTabBinding)inflateInternal(inflater, R.layout.fragment_matchpage_dynamic_tab, null, false, component);
  }
}
