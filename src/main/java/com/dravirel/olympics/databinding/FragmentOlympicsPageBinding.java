/*
 * Gives typed access to the fragment_olympics_page layout, which embeds a FragmentBaseTabBinding
 * as tabContainer and binds an OlympicsViewModel. The class is abstract: setViewModel is left to a
 * subclass, while getViewModel only reads mViewModel. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.dravirel.olympics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.olympics.R;
import com.dravirel.olympics.presentation.main.OlympicsViewModel;
import com.dravirel.presentation.databinding.FragmentBaseTabBinding;

/**
 * The layout's binding component and the count of observed fields go to the ViewDataBinding
 * superclass; the nested tab binding is kept here.
 */
public abstract class FragmentOlympicsPageBinding extends ViewDataBinding {
  @NonNull
  public final FragmentBaseTabBinding tabContainer;

  @Bindable
  protected OlympicsViewModel mViewModel;

  public FragmentOlympicsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseTabBinding tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
  }

  /**
   * Implemented by a subclass; getViewModel returns only what is stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable OlympicsViewModel viewModel);

  @Nullable
  public OlympicsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOlympicsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOlympicsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOlympicsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding for the layout happen together in inflateInternal; attachToRoot is
    // passed straight through.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_olympics_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOlympicsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-less overload but with a caller-chosen component; the root is never
    // attached.
    return ViewDataBinding.<FragmentOlympicsPageBinding>inflateInternal(inflater, R.layout.fragment_olympics_page, null, false, component);
  }

  public static FragmentOlympicsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOlympicsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by layout id and casts the result. A view inflated from a different
    // layout gives a different binding type, and the cast then fails.
    return (FragmentOlympicsPageBinding)bind(component, view, R.layout.fragment_olympics_page);
  }
}
