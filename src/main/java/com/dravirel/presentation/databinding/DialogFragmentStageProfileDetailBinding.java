/*
 * Ties the stage profile detail dialog layout to a StageProfileDetailDialogViewModel through the
 * data binding library. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with the fixed dialog_fragment_stage_profile_detail resource. When the caller
 * gives no component, DataBindingUtil's default component is filled in. A concrete subclass
 * supplies setViewModel, and getViewModel reads back the protected mViewModel field shared with
 * that subclass.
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
import com.dravirel.presentation.matchpage.StageProfileDetailDialogViewModel;

public abstract class DialogFragmentStageProfileDetailBinding extends ViewDataBinding {
  @Bindable
  protected StageProfileDetailDialogViewModel mViewModel;

  /**
   * Passes the binding component, the inflated root view and the count of observed local fields
   * straight to ViewDataBinding.
   */
  public DialogFragmentStageProfileDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable StageProfileDetailDialogViewModel viewModel);

  @Nullable
  public StageProfileDetailDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view that is already inflated, keyed to dialog_fragment_stage_profile_detail, so the
   * view must come from that layout.
   */
  public static DialogFragmentStageProfileDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentStageProfileDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentStageProfileDetailBinding) ViewDataBinding.bind(component, view, R.layout.dialog_fragment_stage_profile_detail);
  }

  @NonNull
  public static DialogFragmentStageProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentStageProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStageProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentStageProfileDetailBinding>inflateInternal(inflater, R.layout.dialog_fragment_stage_profile_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStageProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentStageProfileDetailBinding>inflateInternal(inflater, R.layout.dialog_fragment_stage_profile_detail, root, attachToRoot, component);
  }
}
