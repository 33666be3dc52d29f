/*
 * Binds one team-sport standings row: the root ConstraintLayout with its info view and values
 * view. inflate creates the row without attaching it, optionally adds it to a parent, and sends
 * the new root to bind. bind finds the info view, then the values view, and throws naming the
 * first one it cannot find. The same bind can wrap a row inflated by other code if its root is a
 * ConstraintLayout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.StandingTableRowInfoView;
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.StandingTableRowValuesView;

public final class ComponentStandingTableRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StandingTableRowInfoView standingTableRowInfoView;

  @NonNull
  public final StandingTableRowValuesView standingTableRowValuesView;

  public ComponentStandingTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandingTableRowInfoView standingTableRowInfoView,
      @NonNull StandingTableRowValuesView standingTableRowValuesView) {
    this.rootView = rootView;
    this.standingTableRowInfoView = standingTableRowInfoView;
    this.standingTableRowValuesView = standingTableRowValuesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row unattached and without parent layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView attaches afterwards and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_standing_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableRowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared error path with id holding the view that was not found.
    missingId: {
      id = R.id.standingTableRowInfoView;
      // The generic lookup is cast to StandingTableRowInfoView at this assignment, so a view of
      // another class under this id throws ClassCastException.
      StandingTableRowInfoView standingTableRowInfoView = ViewBindings.findChildViewById(rootView, id);
      if (standingTableRowInfoView == null) {
        break missingId;
      }

      id = R.id.standingTableRowValuesView;
      StandingTableRowValuesView standingTableRowValuesView = ViewBindings.findChildViewById(rootView, id);
      if (standingTableRowValuesView == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ComponentStandingTableRowBinding((ConstraintLayout) rootView,
          standingTableRowInfoView, standingTableRowValuesView);
    }
    // Reports the missing view by resource name rather than by raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
