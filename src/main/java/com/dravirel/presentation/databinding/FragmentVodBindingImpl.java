/*
 * FragmentVodBinding over the plain fragment_vod layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentVodBindingImpl extends FragmentVodBinding {

  public FragmentVodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A single view, the VOD list widget, is found by id and cast; a missing id passes null to the
    // base constructor.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.vod.VodListWidget) root.findViewById(com.dravirel.presentation.R.id.videoInfoList));
    // Tags the root so the binding can be found again from its view.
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
    // Declines all variable ids, so the view model is given through setViewModel alone.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.video.vod.VodViewModel value) {
    // Stored without touching the list widget, as executeBindings has no work.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
