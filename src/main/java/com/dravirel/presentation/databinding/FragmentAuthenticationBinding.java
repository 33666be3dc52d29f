/*
 * Binds the authentication screen layout to an AuthenticationViewModel and exposes an EmbedWebView
 * as its only view field. The static bind and inflate overloads resolve the
 * fragment_authentication resource and, when no component is passed, DataBindingUtil's default
 * component, then hand off to ViewDataBinding. getViewModel exposes the protected mViewModel
 * shared with the concrete subclass that implements setViewModel.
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

import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.authentication.AuthenticationViewModel;

public abstract class FragmentAuthenticationBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the binding keeps the same web view instance for its
   * whole lifetime.
   */
  @NonNull
  public final EmbedWebView authenticationWebView;

  @Bindable
  protected AuthenticationViewModel mViewModel;

  /**
   * Stores the web view found in the inflated layout after the base class has recorded the root
   * and field count.
   */
  public FragmentAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmbedWebView authenticationWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authenticationWebView = authenticationWebView;
  }

  public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

  @Nullable
  public AuthenticationViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null; the view is matched against the fragment_authentication layout.
    return (FragmentAuthenticationBinding) bind(component, view, R.layout.fragment_authentication);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_authentication, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_authentication, root, attachToRoot, component);
  }
}
