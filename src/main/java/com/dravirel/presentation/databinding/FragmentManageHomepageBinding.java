/*
 * Binds the manage-homepage layout to a ManageHomepageViewModel. The layout holds a toolbar and a
 * container with add-favourites and save buttons. FragmentManageHomepageBindingImpl is the
 * concrete subclass: it maps these four views by id and passes them into the protected
 * constructor. The static factories reach that subclass through ViewDataBinding using
 * fragment_manage_homepage, and setViewModel then stores the model for getViewModel to read.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentManageHomepageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionButtonContainer;

  @NonNull
  public final MaterialButton addFavoritesButton;

  @NonNull
  public final DynamicToolbar dynamicToolbar;

  @NonNull
  public final MaterialButton saveHomepageButton;

  /**
   * Assigned only by FragmentManageHomepageBindingImpl.setViewModel, which stores the reference
   * without scheduling a rebind.
   */
  @Bindable
  protected ManageHomepageViewModel mViewModel;

  /**
   * The parameter order is fixed by the Impl's call: bindings[2], bindings[3], bindings[1] and
   * bindings[4] arrive here in that order, so reordering parameters would put the wrong view in
   * each field.
   */
  protected FragmentManageHomepageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout actionButtonContainer,
      MaterialButton addFavoritesButton, DynamicToolbar dynamicToolbar,
      MaterialButton saveHomepageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainer = actionButtonContainer;
    this.addFavoritesButton = addFavoritesButton;
    this.dynamicToolbar = dynamicToolbar;
    this.saveHomepageButton = saveHomepageButton;
  }

  public abstract void setViewModel(@Nullable ManageHomepageViewModel viewModel);

  @Nullable
  public ManageHomepageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManageHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so both three-argument and four-argument callers
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root provides layout params and is the parent only when attachToRoot is true. Root may be
    // null.
    return ViewDataBinding.<FragmentManageHomepageBinding>inflateInternal(inflater, R.layout.fragment_manage_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentManageHomepageBinding>inflateInternal(inflater, R.layout.fragment_manage_homepage, null, false, component);
  }

  public static FragmentManageHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_manage_homepage for this cast to succeed.
    return (FragmentManageHomepageBinding)bind(component, view, R.layout.fragment_manage_homepage);
  }
}
