/*
 * Typed view holder for the component_match_stats_bar_from_edge layout: a ProgressBar plus a
 * nested values-and-label section wrapped in its own ComponentMatchStatsValuesAndLabelBinding.
 * inflate attaches the layout into the given parent and binds the parent as root. bind first
 * checks that both ids exist, then hands the nested view to the other holder's bind, which applies
 * its own checks.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentMatchStatsBarFromEdgeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * A nested holder rather than a raw view, so callers reach the home, away and label texts
   * through it.
   */
  @NonNull
  public final ComponentMatchStatsValuesAndLabelBinding valuesAndLabel;

  public ComponentMatchStatsBarFromEdgeBinding(@NonNull View rootView,
      @NonNull ProgressBar progress,
      @NonNull ComponentMatchStatsValuesAndLabelBinding valuesAndLabel) {
    this.rootView = rootView;
    this.progress = progress;
    this.valuesAndLabel = valuesAndLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMatchStatsBarFromEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_match_stats_bar_from_edge, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentMatchStatsBarFromEdgeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.valuesAndLabel;
      // Fetched as a plain View because its typed children are resolved by the nested holder.
      View valuesAndLabel = ViewBindings.findChildViewById(rootView, id);
      if (valuesAndLabel == null) {
        break missingId;
      }
      // This nested bind casts valuesAndLabel to ConstraintLayout and throws its own exception
      // naming an inner id, such as awayValueLabel, if one is absent. That exception passes
      // straight out of this method.
      ComponentMatchStatsValuesAndLabelBinding binding_valuesAndLabel = ComponentMatchStatsValuesAndLabelBinding.bind(valuesAndLabel);

      return new ComponentMatchStatsBarFromEdgeBinding(rootView, progress, binding_valuesAndLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
