/*
 * Wraps the premium player layout so callers reach its root ConstraintLayout and its
 * PremiumVideoInfoView through typed fields instead of repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind, which finds the child and creates the holder.
 * bind can also be called on a tree inflated elsewhere, as long as the root is a ConstraintLayout
 * containing that id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.player.PremiumVideoInfoView;

public final class ComponentPremiumPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PremiumVideoInfoView premiumVideoInfoView;

  public ComponentPremiumPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PremiumVideoInfoView premiumVideoInfoView) {
    this.rootView = rootView;
    this.premiumVideoInfoView = premiumVideoInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPremiumPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to supply layout params, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPremiumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_premium_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPremiumPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.premiumVideoInfoView;
      PremiumVideoInfoView premiumVideoInfoView = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInfoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new ComponentPremiumPlayerBinding((ConstraintLayout) rootView, premiumVideoInfoView);
    }
    // Turns the numeric id back into its resource name so the exception states which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
