/*
 * Binds the container for cycling groups and gaps: a single LinearLayout found under the parent
 * that the layout is inflated into. The parent itself becomes rootView.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class MatchHeroCyclingGroupsAndGapsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout groupsAndGapsContainer;

  public MatchHeroCyclingGroupsAndGapsBinding(@NonNull View rootView,
      @NonNull LinearLayout groupsAndGapsContainer) {
    this.rootView = rootView;
    this.groupsAndGapsContainer = groupsAndGapsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroCyclingGroupsAndGapsBinding bind(@NonNull View view) {
    int id;
    // groupsAndGapsContainer is the only required view, so its absence is the only path to the
    // exception below.
    missingId: {
      id = R.id.groupsAndGapsContainer;
      LinearLayout groupsAndGapsContainer = ViewBindings.findChildViewById(view, id);
      if (groupsAndGapsContainer == null) {
        break missingId;
      }

      return new MatchHeroCyclingGroupsAndGapsBinding(view, groupsAndGapsContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MatchHeroCyclingGroupsAndGapsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.match_hero_cycling_groups_and_gaps, parent);
    // The parent, not a new view, becomes rootView, so getRoot returns the caller's own container.
    return bind(parent);
  }
}
