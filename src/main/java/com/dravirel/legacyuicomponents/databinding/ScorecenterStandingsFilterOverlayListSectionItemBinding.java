/*
 * Keeps typed references to a section header in the standings filter overlay list: a
 * ConstraintLayout root holding a section name text view and a separator. Both inflate overloads
 * inflate the section layout and hand the root to bind. bind resolves the two children by id and
 * fails on the first one missing, so a returned holder always has both views.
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

public final class ScorecenterStandingsFilterOverlayListSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final View separator;

  public ScorecenterStandingsFilterOverlayListSectionItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView sectionName, @NonNull View separator) {
    this.root = root;
    this.sectionName = sectionName;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view itself. Passing a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.scorecenter_standings_filter_overlay_list_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListSectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order matters only for the error. If sectionName is missing, separator is never
    // checked and the message names sectionName.
    missingId: {
      id = R.id.sectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScorecenterStandingsFilterOverlayListSectionItemBinding((ConstraintLayout) rootView,
          sectionName, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
