/*
 * The binding of fragment_language: the app bar, the save button and its container; the view
 * model is held for the fragment, which lays out its items.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.language.LanguageViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * A binding with no expressions that exposes the app bar, the save button and its container; the
 * view model can also be set by its variable id.
 */
public class FragmentLanguageBindingImpl extends FragmentLanguageBinding {

  public FragmentLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The arguments must follow the parent's parameter order: app bar, save button, then save
    // container.
    super(bindingComponent, root, 0, (AppBarLayout) root.findViewById(R.id.appBar),
        (MaterialButton) root.findViewById(R.id.saveButton), (ConstraintLayout) root.findViewById(R.id.saveContainer));
    setRootTag(root);
    // Called after setRootTag, so the root already maps to this binding when the first rebind is
    // requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The only id accepted is BR.viewModel; an object of another type throws a ClassCastException
    // in the cast below, while null passes and clears the field.
    if (BR.viewModel == variableId) {
      setViewModel((LanguageViewModel) variable);
      // True tells the caller the id was handled, even though no view is refreshed.
      return true;
    }
    // Any other id is refused and leaves the state as it was.
    return false;
  }

  @Override
  public void setViewModel(@Nullable LanguageViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
