/*
 * The binding of fragment_matchpage_dynamic_tab: the ad container and the web view; the view model is held for the fragment, which observes it.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;

/**
 * Keeps the web view and top ad container found in the constructor. There are no bound
 * expressions, so every rebind pass is empty.
 */
public class FragmentMatchpageDynamicTabBindingImpl extends FragmentMatchpageDynamicTabBinding {

  public FragmentMatchpageDynamicTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // If the layout lacks one of these ids, findViewById returns null and the cast keeps its field
    // null.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.webview.EmbedWebView) root.findViewById(R.id.embedWebView),
        (AdContainer) root.findViewById(R.id.topAdContainer));
    setRootTag(root);
    // Schedules a rebind straight away. Because executeBindings has nothing to run, this only
    // queues an empty pass.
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
    // BR.viewModel is the only id handled here. An object of another type under that id throws
    // ClassCastException at the cast, and any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel viewModel) {
    // Stores the view model for the fragment to read. Null is accepted and simply clears it.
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
