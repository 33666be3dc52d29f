/*
 * Binds one row of the ranking results standing table: the root ConstraintLayout with its info
 * view and values view. inflate builds the row detached from any parent, optionally adds it, and
 * passes the new root to bind. bind finds both children by id, in order info then values, and
 * throws naming the first one missing. Callers choose between attaching at once or letting a
 * container attach the row later.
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
import com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsStandingTableRowInfoView;
import com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsStandingTableRowValuesView;

public final class ComponentRankingResultsStandingTableRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RankingResultsStandingTableRowInfoView standingTableRowInfoView;

  @NonNull
  public final RankingResultsStandingTableRowValuesView standingTableRowValuesView;

  public ComponentRankingResultsStandingTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankingResultsStandingTableRowInfoView standingTableRowInfoView,
      @NonNull RankingResultsStandingTableRowValuesView standingTableRowValuesView) {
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
  public static ComponentRankingResultsStandingTableRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params; the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; addView attaches afterwards
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_ranking_results_standing_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the shared error path with id naming the missing
    // view.
    missingId: {
      id = R.id.standingTableRowInfoView;
      // findChildViewById is generic, so its result is cast to the assignment type here; a view of
      // another class under this id fails as a ClassCastException rather than a null.
      RankingResultsStandingTableRowInfoView standingTableRowInfoView = ViewBindings.findChildViewById(rootView, id);
      if (standingTableRowInfoView == null) {
        break missingId;
      }

      id = R.id.standingTableRowValuesView;
      RankingResultsStandingTableRowValuesView standingTableRowValuesView = ViewBindings.findChildViewById(rootView, id);
      if (standingTableRowValuesView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the row layout's root is not a
      // ConstraintLayout.
      return new ComponentRankingResultsStandingTableRowBinding((ConstraintLayout) rootView,
          standingTableRowInfoView, standingTableRowValuesView);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
