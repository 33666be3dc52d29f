/*
 * Connects the rugby sport-actions dialog layout to a dialog view model whose payload is a
 * RugbySportActionsModel. The abstract class holds the bindable view model and its getter, and
 * leaves setViewModel to a concrete subclass that turns the model into view updates. The static
 * factories build an instance from dialog_fragment_rugby_action. The simple overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which do the inflating or
 * binding through ViewDataBinding.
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

import com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel;

public abstract class DialogFragmentRugbyActionBinding extends ViewDataBinding {
  /**
   * The local field count is passed through unchanged and sizes the observer slots in
   * ViewDataBinding; the shown subclass passes 1, for its one LiveData.
   */
  public DialogFragmentRugbyActionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected MatchPageBaseDialogViewModel<RugbySportActionsModel> mViewModel;

  public abstract void setViewModel(@Nullable MatchPageBaseDialogViewModel<RugbySportActionsModel> viewModel);

  @Nullable
  public MatchPageBaseDialogViewModel<RugbySportActionsModel> getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentRugbyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentRugbyActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static DialogFragmentRugbyActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentRugbyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentRugbyActionBinding>inflateInternal(inflater, R.layout.dialog_fragment_rugby_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentRugbyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentRugbyActionBinding>inflateInternal(inflater, R.layout.dialog_fragment_rugby_action, null, false, component);
  }

  @Deprecated
  public static DialogFragmentRugbyActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout, so the binding created for it is of
    // this type.
    return (DialogFragmentRugbyActionBinding)bind(component, view, R.layout.dialog_fragment_rugby_action);
  }
}
