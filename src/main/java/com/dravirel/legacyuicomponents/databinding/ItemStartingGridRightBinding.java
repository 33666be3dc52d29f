/*
 * Binds item_starting_grid_right, a ConstraintLayout root holding a middle Guideline and a
 * StartingGridIemWidget found under the ID startingGridLeftItem. Both inflate overloads produce a
 * detached root, attach it only on request, and defer to bind. bind resolves the two children in
 * order and builds the binding with the root cast to ConstraintLayout. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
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

public final class ItemStartingGridRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final StartingGridIemWidget startingGridLeftItem;

  public ItemStartingGridRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemStartingGridRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartingGridRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added afterwards so that the method returns the inflated
    // view. attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_starting_grid_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartingGridRightBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast to ConstraintLayout happens only after both children are found. A missing child
      // is therefore reported before any ClassCastException from a root of another type.
      return new ItemStartingGridRightBinding((ConstraintLayout) rootView, guidelineMiddle,
          startingGridLeftItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
