/*
 * Binding of fragment_olympics_page: the included tab container (tab strip, pager, error view).
 * The view model is bound by nothing in the layout; it is only kept.
 */
package com.dravirel.olympics.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.olympics.R;
import com.dravirel.olympics.presentation.main.OlympicsViewModel;
import com.dravirel.presentation.databinding.FragmentBaseTabBinding;

public class FragmentOlympicsPageBindingImpl extends FragmentOlympicsPageBinding {

  public FragmentOlympicsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, FragmentBaseTabBinding.bind(root.findViewById(R.id.tabContainer)));
    setRootTag(root);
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
    return false;
  }

  @Override
  public void setViewModel(@Nullable OlympicsViewModel viewModel) {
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
