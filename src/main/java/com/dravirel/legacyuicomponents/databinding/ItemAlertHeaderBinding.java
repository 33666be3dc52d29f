/*
 * Holds typed references to the logo ImageView and the header TextView inside the
 * item_alert_header layout, whose root is a ConstraintLayout. inflate creates the view tree and
 * passes it to bind. bind resolves both children in order and returns a binding, or throws an
 * exception naming the first id it could not find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ItemAlertHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView headerText;

  private ItemAlertHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerLogo,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerLogo = headerLogo;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the inflated root itself. attachToParent then
    // adds the view to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_alert_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Lookups run in order, headerLogo then headerText. For example, if the logo is found but the
    // text is not, id equals R.id.headerText when the break happens, so the message names
    // headerText.
    missingId: {
      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type causes a
      // ClassCastException instead of a missing-view error.
      return new ItemAlertHeaderBinding((ConstraintLayout) rootView, headerLogo, headerText);
    }
    // getResourceName turns the numeric id into its resource name for the message. It runs only
    // after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
