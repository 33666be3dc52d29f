/*
 * Wraps the team sports match hero layout, whose root is a ConstraintLayout, and exposes its
 * competition header, its top spacer and two optional guidelines. Both inflate paths funnel into
 * bind. bind looks each child up by id and either builds the binding or throws, naming the first
 * required view it could not find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.ui.competitionheader.MatchCompetitionHeaderComponent;

public final class MatchHeroTeamSportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both guidelines are nullable because bind never checks them; a layout without one still binds
   * and leaves that field null.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final Space topBarrier;

  @NonNull
  public final MatchCompetitionHeaderComponent topSection;

  public MatchHeroTeamSportsBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guidelineEnd, @Nullable Guideline guidelineStart, @NonNull Space topBarrier,
      @NonNull MatchCompetitionHeaderComponent topSection) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.topBarrier = topBarrier;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroTeamSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroTeamSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout params from parent.
    // Attaching is done by hand next, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_hero_team_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroTeamSportsBinding bind(@NonNull View rootView) {
    int id;
    // A null required lookup breaks out of this labelled block with id still holding that view's
    // id, and the code after the block turns it into an error message.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      id = R.id.topBarrier;
      Space topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topSection;
      MatchCompetitionHeaderComponent topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new MatchHeroTeamSportsBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, topBarrier, topSection);
    }
    // For example, if topBarrier is found but topSection is not, id is R.id.topSection and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
