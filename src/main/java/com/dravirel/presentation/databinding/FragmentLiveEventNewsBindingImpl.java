/*
 * FragmentLiveEventNewsBinding over the plain fragment_live_event_news layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding with no expressions that exposes the news list, the loader layout and the progress-bar
 * binding.
 */
public class FragmentLiveEventNewsBindingImpl extends FragmentLiveEventNewsBinding {

  public FragmentLiveEventNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The arguments follow the parent's parameter order: list view, loader layout, then
    // progress-bar binding.
    super(bindingComponent, root, 0,
        (com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView) root.findViewById(com.dravirel.presentation.R.id.liveEventNewsComponentsListView),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.progressBar)));
    setRootTag(root);
    // The initial rebind request follows the root tag, and its pass is empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Never anything pending: there are no expressions or observed fields.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Declines every id; the typed setter is the only entry point.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.liveevent.news.LiveEventsNewsFeedViewModel value) {
    // Keeps the news view model without notifying anyone.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, no change ever arrives here.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
