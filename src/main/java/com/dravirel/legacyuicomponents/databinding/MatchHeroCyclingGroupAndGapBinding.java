/*
 * Binds one cycling group row in the match hero: a group label, a gap text, a rider name-or-count
 * text, and a LinearLayoutCompat that holds rider icons. inflate adds the row layout into the
 * caller's parent and binds against that parent, which becomes rootView. Lookups run in field
 * order, and the first view not found aborts with a NullPointerException naming its resource.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class MatchHeroCyclingGroupAndGapBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView groupDeficit;

  @NonNull
  public final TextView groupLabel;

  /**
   * A ViewGroup, so rider icon views can be added to it at run time.
   */
  @NonNull
  public final LinearLayoutCompat riderIconContainer;

  @NonNull
  public final TextView riderNameOrRiderCount;

  public MatchHeroCyclingGroupAndGapBinding(@NonNull View rootView,
      @NonNull TextView groupDeficit, @NonNull TextView groupLabel,
      @NonNull LinearLayoutCompat riderIconContainer, @NonNull TextView riderNameOrRiderCount) {
    this.rootView = rootView;
    this.groupDeficit = groupDeficit;
    this.groupLabel = groupLabel;
    this.riderIconContainer = riderIconContainer;
    this.riderNameOrRiderCount = riderNameOrRiderCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroCyclingGroupAndGapBinding bind(@NonNull View view) {
    int id;
    // Order is groupDeficit, groupLabel, riderIconContainer, riderNameOrRiderCount. If groupLabel
    // and riderIconContainer were both missing, only groupLabel would be reported.
    missingId: {
      id = R.id.groupDeficit;
      TextView groupDeficit = ViewBindings.findChildViewById(view, id);
      if (groupDeficit == null) {
        break missingId;
      }

      id = R.id.groupLabel;
      TextView groupLabel = ViewBindings.findChildViewById(view, id);
      if (groupLabel == null) {
        break missingId;
      }

      id = R.id.riderIconContainer;
      LinearLayoutCompat riderIconContainer = ViewBindings.findChildViewById(view, id);
      if (riderIconContainer == null) {
        break missingId;
      }

      id = R.id.riderNameOrRiderCount;
      TextView riderNameOrRiderCount = ViewBindings.findChildViewById(view, id);
      if (riderNameOrRiderCount == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The parent view itself is stored as
      // rootView.
      return new MatchHeroCyclingGroupAndGapBinding(view, groupDeficit, groupLabel,
          riderIconContainer, riderNameOrRiderCount);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MatchHeroCyclingGroupAndGapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The row is attached at once, so bind looks for its views directly under parent.
    inflater.inflate(R.layout.match_hero_cycling_group_and_gap, parent);
    return bind(parent);
  }
}
