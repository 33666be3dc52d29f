/*
 * Binds the attack layout, whose ConstraintLayout root also serves as the box field, to its away
 * score, home score and message text views. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates a detached root, optionally adds it to
 * parent, then runs bind on that root. bind throws naming the first missing text view.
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

public final class ComponentAttackLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView message;

  public ComponentAttackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayScore, @NonNull ConstraintLayout box, @NonNull TextView homeScore,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.box = box;
    this.homeScore = homeScore;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAttackLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.awayScore;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      // The root layout itself is the "box" view
      ConstraintLayout box = (ConstraintLayout) rootView;

      id = R.id.homeScore;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // rootView and box end up as the same object. If the root is not a ConstraintLayout, the
      // cast made for box fails with ClassCastException once awayScore has been found, before
      // homeScore is looked up.
      return new ComponentAttackLayoutBinding((ConstraintLayout) rootView, awayScore, box,
          homeScore, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentAttackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAttackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while leaving the add to the next step.
    View root = inflater.inflate(R.layout.component_attack_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
