/*
 * FragmentHomeFeedBinding over the plain fragment_home_feed layout: its views are found by id, the
 * included progress bar gets its own binding.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBindingImpl;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.home.BaseHomeFeedViewModel;
import com.dravirel.uicomponents.ui.xml.widget.ErrorView;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

/**
 * A binding with no expressions over the home feed: error view, components list, loader layout and
 * the included progress bar.
 */
public class FragmentHomeFeedBindingImpl extends FragmentHomeFeedBinding {

  public FragmentHomeFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The error view comes first among the views because the parent constructor declares it first;
    // the order of the arguments has to match those parameters.
    super(bindingComponent, root, 0,
        (ErrorView) root.findViewById(R.id.errorView),
        (PagedComponentsListView) root.findViewById(R.id.homeComponentsListView),
        (LoaderLayout) root.findViewById(R.id.loaderLayout),
        (CommonProgressBarBinding) new CommonProgressBarBindingImpl(bindingComponent, root.findViewById(R.id.progressBar)));
    // Tags the root before the initial rebind request.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Triggers a pass of the empty executeBindings, so nothing is written to the views.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // False: this binding never has work waiting.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No id is accepted; the typed setViewModel is the only way in.
    return false;
  }

  @Override
  public void setViewModel(@Nullable BaseHomeFeedViewModel viewModel) {
    // Assigns the view model without notifying anyone or rebinding.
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
