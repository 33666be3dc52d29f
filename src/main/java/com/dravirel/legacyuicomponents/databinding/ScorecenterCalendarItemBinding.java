/*
 * Binds the scorecenter_calendar_item layout: a LinearLayout root with two text views for day of
 * month and day of week. Inflation yields the detached root, which can optionally be added to a
 * parent. bind finds both text views beneath it and keeps them together with the cast root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScorecenterCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  private ScorecenterCalendarItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayOfMonth, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecenterCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a standalone item with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecenterCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the item root rather than parent. The manual addView
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scorecenter_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecenterCalendarItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // dayOfMonth is checked first, so if both text views are missing, its id appears in the
      // message.
      id = R.id.dayOfMonth;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ScorecenterCalendarItemBinding((LinearLayout) rootView, dayOfMonth, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
