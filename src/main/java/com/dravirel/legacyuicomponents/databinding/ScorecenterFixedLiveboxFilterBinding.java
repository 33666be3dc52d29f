/*
 * Binds the scorecenter_fixed_livebox_filter layout, which holds a ScoreCenterCalendarComponent
 * and a ScoreCenterSwitch. The layout is inflated into a required parent, which then acts as the
 * binding root. bind looks up the two widgets under it by R.id.calendar and R.id.switcher. When
 * either is absent, bind throws a NullPointerException naming that id; if both are missing, the
 * calendar is reported.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterCalendarComponent;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui.ScoreCenterSwitch;

public final class ScorecenterFixedLiveboxFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScoreCenterCalendarComponent calendar;

  @NonNull
  public final ScoreCenterSwitch switcher;

  private ScorecenterFixedLiveboxFilterBinding(@NonNull View rootView,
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
  public static ScorecenterFixedLiveboxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the layout is inflated into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so bind below can find the widgets
    // under parent.
    inflater.inflate(R.layout.scorecenter_fixed_livebox_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ScorecenterFixedLiveboxFilterBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.calendar;
      // findChildViewById takes its return type from the variable. A view with this id but a
      // different class would therefore fail here with ClassCastException rather than be reported
      // as missing.
      ScoreCenterCalendarComponent calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.switcher;
      ScoreCenterSwitch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The root is stored as a plain View, so the parent's own type does not matter.
      return new ScorecenterFixedLiveboxFilterBinding(rootView, calendar, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
