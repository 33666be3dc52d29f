/*
 * FragmentAuthenticationBinding over the plain fragment_authentication layout: its web view is
 * found by id; the view model is held for the fragment (the layout binds no expression to it).
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.authentication.AuthenticationViewModel;

/**
 * Holds the authentication web view and the view model. No layout expression reads either.
 */
public class FragmentAuthenticationBindingImpl extends FragmentAuthenticationBinding {

  public FragmentAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The web view is found by id in the root and passed to the superclass. The 0 means no
    // observable field.
    super(bindingComponent, root, 0, (EmbedWebView) root.findViewById(R.id.authenticationWebView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, as no change is ever marked.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The viewModel id is accepted and passed to setViewModel, and true is returned. Any other id
    // gives false and sets nothing.
    if (BR.viewModel == variableId) {
      setViewModel((AuthenticationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AuthenticationViewModel viewModel) {
    // Stored only. No rebind is requested.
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
