/*
 * Binds item_starting_grid_left, whose root is a ConstraintLayout holding a middle Guideline and a
 * StartingGridIemWidget. inflate creates the layout without attaching it, adds it to the parent
 * only if asked, and passes the new root to bind. bind finds the guideline and then the widget by
 * ID. If either is missing it throws a NullPointerException naming the first one missing;
 * otherwise it casts the root to ConstraintLayout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui.StartingGridIemWidget;

public final class ItemStartingGridLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final StartingGridIemWidget startingGridLeftItem;

  public ItemStartingGridLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle, @NonNull StartingGridIemWidget startingGridLeftItem) {
    this.rootView = rootView;
    this.guidelineMiddle = guidelineMiddle;
    this.startingGridLeftItem = startingGridLeftItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartingGridLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartingGridLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // leaving the add to the explicit addView call. As a result, bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.item_starting_grid_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartingGridLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap, so a layout missing both children
    // reports guidelineMiddle.
    missingId: {
      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.startingGridLeftItem;
      StartingGridIemWidget startingGridLeftItem = ViewBindings.findChildViewById(rootView, id);
      if (startingGridLeftItem == null) {
        break missingId;
      }

      return new ItemStartingGridLeftBinding((ConstraintLayout) rootView, guidelineMiddle,
          startingGridLeftItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
