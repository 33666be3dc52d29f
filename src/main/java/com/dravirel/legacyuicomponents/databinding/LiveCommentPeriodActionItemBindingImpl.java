/*
 * LiveCommentPeriodActionItemBinding over the plain live_comment_period_action_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Builds a child binding for each of the row's two included layouts and hands both to the base
 * binding, then tags the root and schedules a rebind. The two setters only store their models in
 * inherited fields. executeBindings is empty, so no model value is pushed into a view by this
 * class.
 */
public class LiveCommentPeriodActionItemBindingImpl extends LiveCommentPeriodActionItemBinding {

  public LiveCommentPeriodActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Arguments are positional, so the include bindings must stay in the base constructor's
    // parameter order. The 0 is the observed-field count, which leaves onFieldChange nothing to
    // track.
    super(bindingComponent, root, 0,
        com.dravirel.legacyuicomponents.databinding.IncludeLiveCommentCommonItemBinding.bind(root.findViewById(com.dravirel.legacyuicomponents.R.id.commonItemInclude)),
        com.dravirel.legacyuicomponents.databinding.IncludeMatchpagePeriodActionItemBinding.bind(root.findViewById(com.dravirel.legacyuicomponents.R.id.periodLabel)));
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
  public void setLiveCommentModel(@Nullable com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel value) {
    this.mLiveCommentModel = value;
  }

  @Override
  public void setActionModel(@Nullable com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel value) {
    this.mActionModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
