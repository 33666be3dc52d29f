/*
 * Binds the activity_olympics_renrovo layout, whose root is a ConstraintLayout, and exposes its
 * GenericToolbarView by direct field. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up the toolbar child and fails at once if it is absent.
 */
package com.dravirel.olympics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.olympics.R;
import com.dravirel.uicomponents.ui.compose.widget.GenericToolbarView;

public final class ActivityOlympicsRenrovoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenericToolbarView toolbar;

  public ActivityOlympicsRenrovoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericToolbarView toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOlympicsRenrovoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlympicsRenrovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and attaching happens in a separate addView step.
    // Passing attachToParent as true therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_olympics_renrovo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlympicsRenrovoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path, with id still set to the view
    // that was missing.
    missingId: {
      id = R.id.toolbar;
      GenericToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with another root type throws
      // ClassCastException.
      return new ActivityOlympicsRenrovoBinding((ConstraintLayout) rootView, toolbar);
    }
    // The resource name of the missing id goes into the exception message to show which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
