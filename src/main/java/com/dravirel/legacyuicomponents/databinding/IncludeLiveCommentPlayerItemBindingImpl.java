/*
 * IncludeLiveCommentPlayerItemBinding over the plain include_live_comment_player_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeLiveCommentPlayerItemBindingImpl extends IncludeLiveCommentPlayerItemBinding {

  public IncludeLiveCommentPlayerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven views are fetched from the root in the order the base constructor takes them, among
    // them a plain separator View and the statsWrapper LinearLayoutCompat.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.actionNameTextView),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.iconImageView),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.middleSeparator),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerNameTextView),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.playerPictureImageView),
        (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(com.dravirel.legacyuicomponents.R.id.statsWrapper),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.teamNameTextView));
    // setRootTag records this binding on the root view, so a lookup of the binding from that view
    // returns this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Setters store their value immediately and mark nothing dirty, so there is never pending work
    // to report.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setPlayerModel(@Nullable com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel.PlayerUiModel value) {
    // Keeps the player model only; the name, team and picture views get nothing from it in this
    // class.
    this.mPlayerModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Left empty, so rebinds scheduled by invalidateAll end here and write no view.
   */
  @Override
  protected void executeBindings() {
  }
}
