/*
 * Holds the two text views of a ranking results row's value part: the laps text and the value to
 * display. inflate adds the layout's content to the caller's parent and binds that parent, so
 * rootView is the container. bind requires both children and throws on the first absent one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentRankingResultsStandingTableRowValueBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView lapsTextView;

  @NonNull
  public final TextView valueToDisplayTextView;

  public ComponentRankingResultsStandingTableRowValueBinding(@NonNull View rootView,
      @NonNull TextView lapsTextView, @NonNull TextView valueToDisplayTextView) {
    this.rootView = rootView;
    this.lapsTextView = lapsTextView;
    this.valueToDisplayTextView = valueToDisplayTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowValueBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime, so a missing parent fails here with the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is passed, the content is attached to parent and the returned view is not
    // needed.
    inflater.inflate(R.layout.component_ranking_results_standing_table_row_value, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowValueBinding bind(@NonNull View rootView) {
    int id;
    // lapsTextView is checked before valueToDisplayTextView, so when both are missing the message
    // names lapsTextView.
    missingId: {
      id = R.id.lapsTextView;
      TextView lapsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lapsTextView == null) {
        break missingId;
      }

      id = R.id.valueToDisplayTextView;
      TextView valueToDisplayTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueToDisplayTextView == null) {
        break missingId;
      }

      return new ComponentRankingResultsStandingTableRowValueBinding(rootView, lapsTextView,
          valueToDisplayTextView);
    }
    // id still holds the lookup that failed, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
