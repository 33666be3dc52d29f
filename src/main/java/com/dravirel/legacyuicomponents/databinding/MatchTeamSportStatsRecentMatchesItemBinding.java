/*
 * Wraps the layout for a recent-matches stats item. inflate loads the layout and always passes the
 * new root to bind. bind looks up the date and competition text, the info header, the phase text
 * and the match card widget by id, and keeps each one in a final field. A caller can either
 * inflate fresh views or bind a root that was inflated earlier. The root must be a
 * ConstraintLayout, because bind casts it once every child has been found.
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
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardWidget;

public final class MatchTeamSportStatsRecentMatchesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateAndCompetitionTextView;

  @NonNull
  public final ConstraintLayout matchInfoHeader;

  @NonNull
  public final TextView phaseTextView;

  @NonNull
  public final TeamSportsMatchCardWidget teamSportMatchCardWidget;

  public MatchTeamSportStatsRecentMatchesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateAndCompetitionTextView, @NonNull ConstraintLayout matchInfoHeader,
      @NonNull TextView phaseTextView, @NonNull TeamSportsMatchCardWidget teamSportMatchCardWidget) {
    this.rootView = rootView;
    this.dateAndCompetitionTextView = dateAndCompetitionTextView;
    this.matchInfoHeader = matchInfoHeader;
    this.phaseTextView = phaseTextView;
    this.teamSportMatchCardWidget = teamSportMatchCardWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamSportStatsRecentMatchesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root gets no layout params from a container and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamSportStatsRecentMatchesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching so that the new root is returned rather than the
    // parent. Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.match_team_sport_stats_recent_matches_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamSportStatsRecentMatchesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step writes its id into id before searching. A break out of this labelled block
    // therefore leaves id naming the view that was not found, and the throw after the block runs
    // only on that path.
    missingId: {
      id = R.id.dateAndCompetitionTextView;
      TextView dateAndCompetitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateAndCompetitionTextView == null) {
        break missingId;
      }

      id = R.id.matchInfoHeader;
      ConstraintLayout matchInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoHeader == null) {
        break missingId;
      }

      id = R.id.phaseTextView;
      TextView phaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (phaseTextView == null) {
        break missingId;
      }

      id = R.id.teamSportMatchCardWidget;
      TeamSportsMatchCardWidget teamSportMatchCardWidget = ViewBindings.findChildViewById(rootView, id);
      if (teamSportMatchCardWidget == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MatchTeamSportStatsRecentMatchesItemBinding((ConstraintLayout) rootView,
          dateAndCompetitionTextView, matchInfoHeader, phaseTextView, teamSportMatchCardWidget);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
