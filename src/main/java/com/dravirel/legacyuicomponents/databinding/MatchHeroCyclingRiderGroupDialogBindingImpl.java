/*
 * MatchHeroCyclingRiderGroupDialogBinding over the plain match_hero_cycling_rider_group_dialog layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dravirel.legacyuicomponents.R;

/**
 * Collects the close button, rider list and title of a rider-group dialog into the base binding.
 * It has no model setter, and setVariable rejects every id. After construction a rebind is
 * scheduled, though executeBindings has nothing to do.
 */
public class MatchHeroCyclingRiderGroupDialogBindingImpl extends MatchHeroCyclingRiderGroupDialogBinding {

  public MatchHeroCyclingRiderGroupDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (ImageView) root.findViewById(R.id.closeBtnImageView),
        (RecyclerView) root.findViewById(R.id.riderContainer),
        (TextView) root.findViewById(R.id.title));
    setRootTag(root);
    // Runs last so the rebind is requested only after the views are captured and the root is
    // tagged.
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

  /**
   * No field is observed, so any change notification reports that nothing was rebound.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
