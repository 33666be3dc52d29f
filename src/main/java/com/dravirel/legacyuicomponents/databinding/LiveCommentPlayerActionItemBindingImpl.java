/*
 * LiveCommentPlayerActionItemBinding over the plain live_comment_player_action_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Creates bindings for the common-item and player includes of a player-action comment row and
 * gives them to the base binding. The constructor ends by scheduling a rebind, but executeBindings
 * has no body, so the two stored models only sit in fields.
 */
public class LiveCommentPlayerActionItemBindingImpl extends LiveCommentPlayerActionItemBinding {

  public LiveCommentPlayerActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        com.dravirel.legacyuicomponents.databinding.IncludeLiveCommentCommonItemBinding.bind(root.findViewById(com.dravirel.legacyuicomponents.R.id.commonItemInclude)),
        com.dravirel.legacyuicomponents.databinding.IncludeLiveCommentPlayerItemBinding.bind(root.findViewById(com.dravirel.legacyuicomponents.R.id.playerItem)));
    // Tagging the root links this binding to its view, so the data-binding library can later look
    // it up from the root. It runs after super, so the include bindings already exist.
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
