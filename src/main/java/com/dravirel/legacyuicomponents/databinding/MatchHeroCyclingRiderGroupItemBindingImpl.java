/*
 * MatchHeroCyclingRiderGroupItemBinding over the plain match_hero_cycling_rider_group_item layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Looks up a rider row's four jersey icons, flag and name and passes them to the base binding,
 * then schedules a rebind. setRiderInfo keeps the RiderInfo in an inherited field only.
 * executeBindings is empty, so the row's images and text are not set from that value here.
 */
public class MatchHeroCyclingRiderGroupItemBindingImpl extends MatchHeroCyclingRiderGroupItemBinding {

  public MatchHeroCyclingRiderGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // jerseyIcon1 to jerseyIcon4 share one type, so their order is the only thing mapping them to
    // the base constructor's parameters. Reordering them compiles but moves icons between fields.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.jerseyIcon1),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.jerseyIcon2),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.jerseyIcon3),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.jerseyIcon4),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.riderFlag),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.riderName));
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Requests a rebind through the base binding instead of binding immediately.
   */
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
  public void setRiderInfo(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.RiderInfo value) {
    this.mRiderInfo = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
