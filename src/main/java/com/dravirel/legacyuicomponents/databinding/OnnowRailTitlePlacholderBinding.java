/*
 * Holds typed references to the title, description, icon, duration and description-container views
 * of the onnow_rail_title_placholder layout, whose root is a ConstraintLayout. The inflate methods
 * build the tree from that layout and hand its root to bind. bind resolves the five children by
 * id, throws on the first one absent and otherwise calls the constructor; instances only store
 * references.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class OnnowRailTitlePlacholderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainerPlaceHolder;

  @NonNull
  public final ImageView descriptionIconPlaceHolder;

  @NonNull
  public final TextView descriptionPlaceHolder;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView titlePlaceHolder;

  public OnnowRailTitlePlacholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descriptionContainerPlaceHolder,
      @NonNull ImageView descriptionIconPlaceHolder, @NonNull TextView descriptionPlaceHolder,
      @NonNull TextView duration, @NonNull TextView titlePlaceHolder) {
    this.rootView = rootView;
    this.descriptionContainerPlaceHolder = descriptionContainerPlaceHolder;
    this.descriptionIconPlaceHolder = descriptionIconPlaceHolder;
    this.descriptionPlaceHolder = descriptionPlaceHolder;
    this.duration = duration;
    this.titlePlaceHolder = titlePlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnnowRailTitlePlacholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnnowRailTitlePlacholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the addView below does it by hand, so bind sees the layout
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.onnow_rail_title_placholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnnowRailTitlePlacholderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after a break names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.descriptionContainerPlaceHolder;
      LinearLayout descriptionContainerPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainerPlaceHolder == null) {
        break missingId;
      }

      id = R.id.descriptionIconPlaceHolder;
      ImageView descriptionIconPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconPlaceHolder == null) {
        break missingId;
      }

      id = R.id.descriptionPlaceHolder;
      TextView descriptionPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPlaceHolder == null) {
        break missingId;
      }

      // The id name duration is used as it stands; whichever view with that id the lookup finds
      // under rootView is taken, so reusing it for a different widget type would fail with a
      // ClassCastException.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.titlePlaceHolder;
      TextView titlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceHolder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type fails with a
      // ClassCastException only after all five children were found.
      return new OnnowRailTitlePlacholderBinding((ConstraintLayout) rootView,
          descriptionContainerPlaceHolder, descriptionIconPlaceHolder, descriptionPlaceHolder,
          duration, titlePlaceHolder);
    }
    // Reached only through a break; turns the failing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
