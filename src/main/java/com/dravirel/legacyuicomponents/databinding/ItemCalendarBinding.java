/*
 * Wraps the item_calendar layout: a ConstraintLayout holding a background view, day, label and
 * month TextViews, and a selected-line view. inflate creates the tree detached, adds it to parent
 * on request, and passes it to bind. bind looks up each child by id in a fixed order and returns a
 * binding only when all five exist. The first absent view ends the lookup and raises an exception
 * naming its id.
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

public final class ItemCalendarBinding implements ViewBinding {
  /**
   * The inflated top-level view; the other five fields are its descendants.
   */
  public final ConstraintLayout root;

  @NonNull
  public final View calendarBackground;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView month;

  @NonNull
  public final View selectedLine;

  public ItemCalendarBinding(@NonNull ConstraintLayout root, @NonNull View calendarBackground,
      @NonNull TextView day, @NonNull TextView label, @NonNull TextView month,
      @NonNull View selectedLine) {
    this.root = root;
    this.calendarBackground = calendarBackground;
    this.day = day;
    this.label = label;
    this.month = month;
    this.selectedLine = selectedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout parameters. Attaching happens explicitly below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path,
    // where id still holds the id that was not found.
    missingId: {
      id = R.id.calendarBackground;
      // Searches the descendants of rootView, not rootView itself, so an id placed on the root
      // counts as missing.
      View calendarBackground = ViewBindings.findChildViewById(rootView, id);
      if (calendarBackground == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.selectedLine;
      View selectedLine = ViewBindings.findChildViewById(rootView, id);
      if (selectedLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new ItemCalendarBinding((ConstraintLayout) rootView, calendarBackground, day, label,
          month, selectedLine);
    }
    // getResourceName returns the full resource name. For example, when month is the first absent
    // view the message ends in id/month, which identifies the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
