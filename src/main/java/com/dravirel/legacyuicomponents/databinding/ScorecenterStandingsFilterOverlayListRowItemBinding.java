/*
 * Keeps typed references to the views of one row in the standings filter overlay list: a
 * ConstraintLayout root, two text views, a flag image, a radio button and two separators. Every
 * inflate overload ends in bind, and callers holding an already inflated row call bind directly.
 * bind looks up each child by id and builds the holder only when all of them are found. The fields
 * are final and set once, so a holder always points at the same views.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScorecenterStandingsFilterOverlayListRowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView filter;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final View separator;

  @NonNull
  public final View topSeparator;

  public ScorecenterStandingsFilterOverlayListRowItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView dates, @NonNull TextView filter, @NonNull ImageView flag,
      @NonNull AppCompatRadioButton radio, @NonNull View separator, @NonNull View topSeparator) {
    this.root = root;
    this.dates = dates;
    this.filter = filter;
    this.flag = flag;
    this.radio = radio;
    this.separator = separator;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout parameters are not resolved against any container and
    // the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.scorecenter_standings_filter_overlay_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecenterStandingsFilterOverlayListRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found. For example, if dates exists but filter does not, the exception names the filter id.
    missingId: {
      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.radio;
      AppCompatRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // This cast requires the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ScorecenterStandingsFilterOverlayListRowItemBinding((ConstraintLayout) rootView, dates,
          filter, flag, radio, separator, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
