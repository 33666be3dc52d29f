/*
 * Holds typed references to the calendar and switch views of the
 * scorecenter_scrollable_livebox_filter layout. inflate adds the layout's views directly into a
 * required parent and then binds that parent, so the parent itself becomes the root. bind can also
 * be called on a view that is already inflated. Both children are looked up once in bind and kept
 * in final fields, so callers never search the hierarchy again.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterCalendarComponent;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui.ScoreCenterSwitch;

/**
 * Use this class to access your UI components without a costly call to
 * {@code Resources#getIdentifier(String, String, String)}.
 */
public final class ScorecenterScrollableLiveboxFilterBinding implements ViewBinding {
  /**
   * The view the children were found under. When created through inflate, this is the caller's
   * parent, not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScoreCenterCalendarComponent calendar;

  @NonNull
  public final ScoreCenterSwitch switcher;

  private ScorecenterScrollableLiveboxFilterBinding(@NonNull View rootView,
      @NonNull ScoreCenterCalendarComponent calendar, @NonNull ScoreCenterSwitch switcher) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecenterScrollableLiveboxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated into it and it becomes the
    // root, so there would be no view to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.scorecenter_scrollable_livebox_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ScorecenterScrollableLiveboxFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a break leaves the block, id holds the first
    // view not found. calendar is checked before switcher, so if both are absent the calendar id
    // is reported.
    missingId: {
      id = R.id.calendar;
      ScoreCenterCalendarComponent calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.switcher;
      ScoreCenterSwitch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ScorecenterScrollableLiveboxFilterBinding(rootView, calendar, switcher);
    }
    // Reached only through a break, so id is always the missing view's id, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
