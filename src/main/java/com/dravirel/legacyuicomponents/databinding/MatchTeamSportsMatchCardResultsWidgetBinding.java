/*
 * Binds the match card results layout, which is inflated straight into a parent. inflate adds the
 * layout's views to the given parent and then binds the parent itself. The parent becomes
 * rootView, and the score widget and start time text are found as its children. There is no
 * inflate without a parent, because one is always needed.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardScoreWidget;

public final class MatchTeamSportsMatchCardResultsWidgetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TeamSportsMatchCardScoreWidget matchScoreWidget;

  @NonNull
  public final TextView startTime;

  public MatchTeamSportsMatchCardResultsWidgetBinding(@NonNull View rootView,
      @NonNull TeamSportsMatchCardScoreWidget matchScoreWidget, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.matchScoreWidget = matchScoreWidget;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamSportsMatchCardResultsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws with the parameter name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why parent, and not the return value, is bound.
    inflater.inflate(R.layout.match_team_sports_match_card_results_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchTeamSportsMatchCardResultsWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id tracks the view being looked up, so after a break it names the missing view for the
    // message below.
    missingId: {
      id = R.id.matchScoreWidget;
      TeamSportsMatchCardScoreWidget matchScoreWidget = ViewBindings.findChildViewById(rootView, id);
      if (matchScoreWidget == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // No cast is needed, because any View can act as the root here.
      return new MatchTeamSportsMatchCardResultsWidgetBinding(rootView, matchScoreWidget,
          startTime);
    }
    // Reached only through a break, with id still set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
