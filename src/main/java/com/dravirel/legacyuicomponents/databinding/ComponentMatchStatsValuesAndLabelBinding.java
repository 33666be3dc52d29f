/*
 * Typed view holder for the component_match_stats_values_and_label layout: a ConstraintLayout root
 * holding away value, home value and label texts. It can be inflated standalone and optionally
 * added to a parent, or bound to an existing view, which is how
 * ComponentMatchStatsBarFromEdgeBinding wraps its nested section. bind resolves the three children
 * in order and reports the first missing id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentMatchStatsValuesAndLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView awayValueLabel;

  @NonNull
  public final TextView homeValueLabel;

  @NonNull
  public final TextView label;

  public ComponentMatchStatsValuesAndLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayValueLabel, @NonNull TextView homeValueLabel, @NonNull TextView label) {
    this.rootView = rootView;
    this.awayValueLabel = awayValueLabel;
    this.homeValueLabel = homeValueLabel;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMatchStatsValuesAndLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMatchStatsValuesAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment happens only through addView below. A null
    // parent with attachToParent true would fail at that call.
    View root = inflater.inflate(R.layout.component_match_stats_values_and_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMatchStatsValuesAndLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checked in the order away, home, label; with homeValueLabel and label both missing, the
    // message names homeValueLabel.
    missingId: {
      id = R.id.awayValueLabel;
      TextView awayValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayValueLabel == null) {
        break missingId;
      }

      id = R.id.homeValueLabel;
      TextView homeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeValueLabel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails with a ClassCastException
      // even when all three children are present.
      return new ComponentMatchStatsValuesAndLabelBinding((ConstraintLayout) rootView,
          awayValueLabel, homeValueLabel, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
