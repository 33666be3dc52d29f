/*
 * Wraps an attack stats item whose LinearLayout root holds one AttackView. inflate loads the
 * layout and passes the root to bind. bind finds the AttackView by id and, if it is absent, fails
 * with that view's resource name.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.AttackView;

public final class MatchTeamsportsStatsAttackItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AttackView attackView;

  public MatchTeamsportsStatsAttackItemBinding(@NonNull LinearLayout rootView,
      @NonNull AttackView attackView) {
    this.rootView = rootView;
    this.attackView = attackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamsportsStatsAttackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamsportsStatsAttackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here and attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.match_teamsports_stats_attack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamsportsStatsAttackItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // There is only one lookup, but id is still set before the search so the throw below can name
    // the view.
    missingId: {
      id = R.id.attackView;
      AttackView attackView = ViewBindings.findChildViewById(rootView, id);
      if (attackView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MatchTeamsportsStatsAttackItemBinding((LinearLayout) rootView, attackView);
    }
    // Reached only after the break, with id still holding R.id.attackView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
