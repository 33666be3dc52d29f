/*
 * MatchHeroStageProfileDetailDialogBinding over the plain match_hero_stage_profile_detail_dialog layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Gathers the parts of a stage profile detail dialog into the base binding. These are the labels
 * and values for altitude, two locations and remaining distance, the two headers, the close
 * button, a barrier and a divider. setModel stores a StageProfileTypeDetail only in an inherited
 * field. Because executeBindings is empty, none of the name or value text views is written from it
 * here.
 */
public class MatchHeroStageProfileDetailDialogBindingImpl extends MatchHeroStageProfileDetailDialogBinding {

  public MatchHeroStageProfileDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight of the eleven lookups are TextViews, so the compiler cannot catch a reordering among
    // them. Swapping the altitude lines, for example, would hand altitudeValue to the parameter
    // now receiving altitudeName.
    super(bindingComponent, root, 0,
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.altitudeName),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.altitudeValue),
        (androidx.constraintlayout.widget.Barrier) root.findViewById(com.dravirel.legacyuicomponents.R.id.barrier),
        (android.widget.ImageView) root.findViewById(com.dravirel.legacyuicomponents.R.id.closeBtnImageView),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.headerOneTitle),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.headerTwoTitle),
        (android.view.View) root.findViewById(com.dravirel.legacyuicomponents.R.id.horizontalLine),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.locationOneName),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.locationTwoName),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.remainingDistanceName),
        (android.widget.TextView) root.findViewById(com.dravirel.legacyuicomponents.R.id.remainingDistanceValue));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  /**
   * Reports no pending work even right after the constructor's invalidateAll, which matches
   * executeBindings having nothing to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.cyclingsports.StageProfileTypeDetail value) {
    this.mModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
