/*
 * Typed view holder for the component_lineup_pitch_player layout, whose root must be a
 * ConstraintLayout holding an actions layout, a jersey number text, a name text and a shirt image.
 * Unlike holders that inflate into a given parent, inflate here builds a standalone root,
 * optionally adds it to parent, then binds that root. bind finds each child by id in a fixed order
 * and throws, naming the first one absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentLineupPitchPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionsHolderLayout;

  @NonNull
  public final TextView jerseyNumberTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView shirtImageView;

  public ComponentLineupPitchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionsHolderLayout, @NonNull TextView jerseyNumberTextView,
      @NonNull TextView nameTextView, @NonNull ImageView shirtImageView) {
    this.rootView = rootView;
    this.actionsHolderLayout = actionsHolderLayout;
    this.jerseyNumberTextView = jerseyNumberTextView;
    this.nameTextView = nameTextView;
    this.shirtImageView = shirtImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLineupPitchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached, with no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLineupPitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout parameters from
    // parent without adding the view. Adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.component_lineup_pitch_player, parent, false);
    // parent is dereferenced only here, so a null parent is acceptable only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLineupPitchPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run actionsHolderLayout, jerseyNumberTextView, nameTextView, then shirtImageView.
    // The first null breaks out with id still naming that view.
    missingId: {
      id = R.id.actionsHolderLayout;
      LinearLayoutCompat actionsHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolderLayout == null) {
        break missingId;
      }

      id = R.id.jerseyNumberTextView;
      TextView jerseyNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumberTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.shirtImageView;
      ImageView shirtImageView = ViewBindings.findChildViewById(rootView, id);
      if (shirtImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after all four children were found.
      return new ComponentLineupPitchPlayerBinding((ConstraintLayout) rootView,
          actionsHolderLayout, jerseyNumberTextView, nameTextView, shirtImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
