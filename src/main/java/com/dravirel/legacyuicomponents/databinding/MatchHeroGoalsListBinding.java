/*
 * Binds the match hero goals layout. Its ConstraintLayout root holds two RecyclerViews, one for
 * the away side and one for the home side, split by a middle Guideline and a separator View.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind. Each inflate overload inflates detached and attaches only on request. Both paths end in
 * bind, which looks up every child by ID and builds a holder whose fields never change.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class MatchHeroGoalsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awayTeamGoalsList;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final RecyclerView homeTeamGoalsList;

  @NonNull
  public final View middleSeparator;

  public MatchHeroGoalsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awayTeamGoalsList, @NonNull Guideline guidelineMiddle,
      @NonNull RecyclerView homeTeamGoalsList, @NonNull View middleSeparator) {
    this.rootView = rootView;
    this.awayTeamGoalsList = awayTeamGoalsList;
    this.guidelineMiddle = guidelineMiddle;
    this.homeTeamGoalsList = homeTeamGoalsList;
    this.middleSeparator = middleSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroGoalsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroGoalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the next step decides whether
    // to add the view. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.match_hero_goals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroGoalsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of the labeled block
    // therefore leaves id naming the first view not found. The order of these lookups decides
    // which ID is reported when several views are absent.
    missingId: {
      id = R.id.awayTeamGoalsList;
      RecyclerView awayTeamGoalsList = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamGoalsList == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.homeTeamGoalsList;
      RecyclerView homeTeamGoalsList = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamGoalsList == null) {
        break missingId;
      }

      id = R.id.middleSeparator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new MatchHeroGoalsListBinding((ConstraintLayout) rootView, awayTeamGoalsList,
          guidelineMiddle, homeTeamGoalsList, middleSeparator);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which is then used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
