/*
 * Wraps the motorsport starting-grid catalog screen, whose root LinearLayout holds a single
 * MotorSportStartingGridListView. The inflate methods create the view tree and bind looks up the
 * list view, then pairs it with the root. A failed lookup ends in an exception naming the missing
 * id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui.MotorSportStartingGridListView;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogStartingGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MotorSportStartingGridListView startingGridListWidget;

  @NonNull
  public final LinearLayout widgetContainer;

  public FragmentUicatalogStartingGridBinding(@NonNull LinearLayout rootView,
      @NonNull MotorSportStartingGridListView startingGridListWidget,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.startingGridListWidget = startingGridListWidget;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogStartingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogStartingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the XML root still gets layout params computed from parent,
    // then attaches by hand.
    View root = inflater.inflate(R.layout.fragment_uicatalog_starting_grid, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogStartingGridBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the shared error path below, and id still
    // holds the id that failed.
    missingId: {
      id = R.id.startingGridListWidget;
      MotorSportStartingGridListView startingGridListWidget = ViewBindings.findChildViewById(rootView, id);
      if (startingGridListWidget == null) {
        break missingId;
      }

      // widgetContainer is the root view itself, not a child lookup, so rootView and
      // widgetContainer always refer to the same object.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new FragmentUicatalogStartingGridBinding((LinearLayout) rootView,
          startingGridListWidget, widgetContainer);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
