/*
 * Binds the option row of a section title. The root LinearLayout holds an arrow ImageView and a
 * title TextView. inflate always builds the row detached, adds it to the parent only on request,
 * and passes the new row to bind. bind looks up the two children and reuses the root itself as
 * optionView. Unlike the bindings whose inflate requires a parent, the root here is the inflated
 * row rather than the caller's container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class CommonSectionTitleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionTitleArrow;

  @NonNull
  public final TextView optionTitleTextView;

  /**
   * This is the same object as the root, because bind assigns the cast root view here, so
   * optionView and getRoot always match.
   */
  @NonNull
  public final LinearLayout optionView;

  private CommonSectionTitleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView optionTitleArrow, @NonNull TextView optionTitleTextView,
      @NonNull LinearLayout optionView) {
    this.rootView = rootView;
    this.optionTitleArrow = optionTitleArrow;
    this.optionTitleTextView = optionTitleTextView;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSectionTitleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent, so the caller has to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSectionTitleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent without adding the row; the next lines do the adding. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_section_title_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSectionTitleOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // The arrow is checked before the title, so if both are absent the message names
      // optionTitleArrow.
      id = R.id.optionTitleArrow;
      ImageView optionTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleArrow == null) {
        break missingId;
      }

      id = R.id.optionTitleTextView;
      TextView optionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // when both children were found.
      LinearLayout optionView = (LinearLayout) rootView;

      return new CommonSectionTitleOptionBinding((LinearLayout) rootView, optionTitleArrow,
          optionTitleTextView, optionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
