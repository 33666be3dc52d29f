/*
 * Binds the players block of a set sports event body: two flags, two BoldSwitcherTextView names, a
 * winner icon and a name container, all inside a ConstraintLayout root. inflate builds the layout
 * detached, attaches it by hand when asked, then hands the root to bind. bind requires six
 * children by id and reuses the root itself as teamContainer, so getRoot and teamContainer return
 * the same object.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.BoldSwitcherTextView;

public final class MatchSetSportsStatsEventBodyPlayersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeTeamFlag1;

  @NonNull
  public final ImageView homeTeamFlag2;

  @NonNull
  public final BoldSwitcherTextView homeTeamName1;

  @NonNull
  public final BoldSwitcherTextView homeTeamName2;

  @NonNull
  public final ImageView homeTeamWinnerIcon;

  @NonNull
  public final ConstraintLayout nameContainer;

  /**
   * Always the same instance as rootView; bind makes no lookup for it.
   */
  @NonNull
  public final ConstraintLayout teamContainer;

  public MatchSetSportsStatsEventBodyPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeTeamFlag1, @NonNull ImageView homeTeamFlag2,
      @NonNull BoldSwitcherTextView homeTeamName1, @NonNull BoldSwitcherTextView homeTeamName2,
      @NonNull ImageView homeTeamWinnerIcon, @NonNull ConstraintLayout nameContainer,
      @NonNull ConstraintLayout teamContainer) {
    this.rootView = rootView;
    this.homeTeamFlag1 = homeTeamFlag1;
    this.homeTeamFlag2 = homeTeamFlag2;
    this.homeTeamName1 = homeTeamName1;
    this.homeTeamName2 = homeTeamName2;
    this.homeTeamWinnerIcon = homeTeamWinnerIcon;
    this.nameContainer = nameContainer;
    this.teamContainer = teamContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSetSportsStatsEventBodyPlayersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the views with no parent, so the root gets no layout params from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSetSportsStatsEventBodyPlayersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.match_set_sports_stats_event_body_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSetSportsStatsEventBodyPlayersBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: if both names are
    // absent, the error names homeTeamName1.
    missingId: {
      id = R.id.homeTeamFlag1;
      ImageView homeTeamFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamFlag1 == null) {
        break missingId;
      }

      id = R.id.homeTeamFlag2;
      ImageView homeTeamFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamFlag2 == null) {
        break missingId;
      }

      id = R.id.homeTeamName1;
      BoldSwitcherTextView homeTeamName1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName1 == null) {
        break missingId;
      }

      id = R.id.homeTeamName2;
      BoldSwitcherTextView homeTeamName2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName2 == null) {
        break missingId;
      }

      id = R.id.homeTeamWinnerIcon;
      ImageView homeTeamWinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamWinnerIcon == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      // The root plays the teamContainer role, so it is cast instead of searched for; a root that
      // is not a ConstraintLayout fails here with ClassCastException before the constructor runs.
      ConstraintLayout teamContainer = (ConstraintLayout) rootView;

      return new MatchSetSportsStatsEventBodyPlayersBinding((ConstraintLayout) rootView,
          homeTeamFlag1, homeTeamFlag2, homeTeamName1, homeTeamName2, homeTeamWinnerIcon,
          nameContainer, teamContainer);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
