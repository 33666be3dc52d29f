/*
 * Binds the history block of team sport stats: a MatchLastResultsComponent showing recent form, a
 * team logo and a team name. The holder's root is the caller's parent. inflate adds the layout's
 * content into parent and binds parent, so the views are searched among parent's descendants.
 * Lookups run in field order, and the first missing one ends binding with an exception.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.MatchLastResultsComponent;

public final class TeamSportStatsHistoryComponentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MatchLastResultsComponent formContainer;

  @NonNull
  public final AppCompatImageView teamLogo;

  @NonNull
  public final TextView teamName;

  public TeamSportStatsHistoryComponentBinding(@NonNull View rootView,
      @NonNull MatchLastResultsComponent formContainer, @NonNull AppCompatImageView teamLogo,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSportStatsHistoryComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parameter explicitly, because the inflate below attaches into parent and the
    // holder uses parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the next step finds the views
    // under parent.
    inflater.inflate(R.layout.team_sport_stats_history_component, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamSportStatsHistoryComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.formContainer;
      // The lookup is typed as MatchLastResultsComponent, so a view with this id of a different
      // class would fail at the assignment rather than being reported as missing.
      MatchLastResultsComponent formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      AppCompatImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new TeamSportStatsHistoryComponentBinding(rootView, formContainer, teamLogo, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
