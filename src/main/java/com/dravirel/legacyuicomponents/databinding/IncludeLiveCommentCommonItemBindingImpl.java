/*
 * IncludeLiveCommentCommonItemBinding over the plain include_live_comment_common_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeLiveCommentCommonItemBindingImpl extends IncludeLiveCommentCommonItemBinding {

  public IncludeLiveCommentCommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views, among them a Guideline, a Barrier and a Space that serve as layout helpers, are
    // looked up by fully qualified type and handed to the base binding; a count of 0 means nothing
    // is observed.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.articlebody.BodyContentView) root.findViewById(com.dravirel.legacyuicomponents.R.id.bodyContentView),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.legacyuicomponents.R.id.guidelineLeft),
        (androidx.constraintlayout.widget.Barrier) root.findViewById(com.dravirel.legacyuicomponents.R.id.headerBarrier),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.iconImageView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.markerTextView),
        (android.widget.Space) root.findViewById(com.dravirel.legacyuicomponents.R.id.topSpace));
    setRootTag(root);
    // Requests an initial rebind, which reaches the empty executeBindings and so changes no view.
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
  public void setLiveCommentModel(@Nullable com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel value) {
    // Stores the model and nothing more: bodyContentView, markerTextView and iconImageView are not
    // filled from it here, and setVariable rejects every id, so the model cannot be set by id.
    this.mLiveCommentModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is never a field change to react to, so false is returned.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
