/*
 * Binds the match-card catalog layout to typed references: inflate turns the layout resource into
 * a view tree, and bind then looks up fourteen child widgets by id under a NestedScrollView root
 * and hands them to the constructor. Every entry point ends in bind, so each instance holds a
 * non-null reference to every widget. If any required widget is absent, bind throws instead of
 * returning a partial binding. The class keeps no mutable state of its own; the widgets belong to
 * the view tree.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.matchcard.rankingsports.RankingSportsMatchCardWidget;
import com.dravirel.legacyuicomponents.widget.matchcard.setsports.SetSportsMatchCardWidget;
import com.dravirel.legacyuicomponents.widget.matchcard.setsports.TennisSuperSportsMatchCardWidget;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardHeaderWidget;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardWidget;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogMatchcardBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts whatever root it receives to this type, so the layout's
   * root element must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RankingSportsMatchCardWidget cyclingSportsFinishedCard;

  @NonNull
  public final RankingSportsMatchCardWidget cyclingSportsLiveCard;

  @NonNull
  public final RankingSportsMatchCardWidget cyclingSportsUpcomingCard;

  @NonNull
  public final RankingSportsMatchCardWidget defaultSportsFinishedCard;

  @NonNull
  public final RankingSportsMatchCardWidget motorSportsFinishedCard;

  @NonNull
  public final SetSportsMatchCardWidget setSportsLiveCard;

  @NonNull
  public final SetSportsMatchCardWidget setSportsUpcomingCard;

  /**
   * The field is typed as TennisSuperSportsMatchCardWidget, so the view found under this id must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TennisSuperSportsMatchCardWidget teamSuperSportsMatchcardHeaderWidget1;

  @NonNull
  public final TeamSportsMatchCardHeaderWidget teamsportsMatchcardHeaderWidget1;

  @NonNull
  public final TeamSportsMatchCardWidget teamsportsMatchcardWidget1;

  @NonNull
  public final TeamSportsMatchCardWidget teamsportsMatchcardWidget2;

  @NonNull
  public final TeamSportsMatchCardWidget teamsportsMatchcardWidget3;

  @NonNull
  public final TeamSportsMatchCardWidget teamsportsMatchcardWidget4;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Stores the references as given, without checks. bind is the path that ensures they are
   * non-null and all come from the same tree.
   */
  public FragmentUicatalogMatchcardBinding(@NonNull NestedScrollView rootView,
      @NonNull RankingSportsMatchCardWidget cyclingSportsFinishedCard,
      @NonNull RankingSportsMatchCardWidget cyclingSportsLiveCard,
      @NonNull RankingSportsMatchCardWidget cyclingSportsUpcomingCard,
      @NonNull RankingSportsMatchCardWidget defaultSportsFinishedCard,
      @NonNull RankingSportsMatchCardWidget motorSportsFinishedCard,
      @NonNull SetSportsMatchCardWidget setSportsLiveCard,
      @NonNull SetSportsMatchCardWidget setSportsUpcomingCard,
      @NonNull TennisSuperSportsMatchCardWidget teamSuperSportsMatchcardHeaderWidget1,
      @NonNull TeamSportsMatchCardHeaderWidget teamsportsMatchcardHeaderWidget1,
      @NonNull TeamSportsMatchCardWidget teamsportsMatchcardWidget1,
      @NonNull TeamSportsMatchCardWidget teamsportsMatchcardWidget2,
      @NonNull TeamSportsMatchCardWidget teamsportsMatchcardWidget3,
      @NonNull TeamSportsMatchCardWidget teamsportsMatchcardWidget4,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.cyclingSportsFinishedCard = cyclingSportsFinishedCard;
    this.cyclingSportsLiveCard = cyclingSportsLiveCard;
    this.cyclingSportsUpcomingCard = cyclingSportsUpcomingCard;
    this.defaultSportsFinishedCard = defaultSportsFinishedCard;
    this.motorSportsFinishedCard = motorSportsFinishedCard;
    this.setSportsLiveCard = setSportsLiveCard;
    this.setSportsUpcomingCard = setSportsUpcomingCard;
    this.teamSuperSportsMatchcardHeaderWidget1 = teamSuperSportsMatchcardHeaderWidget1;
    this.teamsportsMatchcardHeaderWidget1 = teamsportsMatchcardHeaderWidget1;
    this.teamsportsMatchcardWidget1 = teamsportsMatchcardWidget1;
    this.teamsportsMatchcardWidget2 = teamsportsMatchcardWidget2;
    this.teamsportsMatchcardWidget3 = teamsportsMatchcardWidget3;
    this.teamsportsMatchcardWidget4 = teamsportsMatchcardWidget4;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Returns the same scroll view on every call. That is the view to hand to a host, not
   * widgetContainer, which sits inside it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentUicatalogMatchcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogMatchcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When asked to attach, LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_uicatalog_matchcard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view whose tree holds all fourteen ids, not only one made by inflate. The
   * lookups run in a fixed order, and the first absent id decides the error message.
   */
  @NonNull
  public static FragmentUicatalogMatchcardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the id of the first missing view in "id" for the error message.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block. Only a complete set of lookups reaches the return.
    missingId: {
      id = R.id.cyclingSportsFinishedCard;
      RankingSportsMatchCardWidget cyclingSportsFinishedCard = ViewBindings.findChildViewById(rootView, id);
      if (cyclingSportsFinishedCard == null) {
        break missingId;
      }

      id = R.id.cyclingSportsLiveCard;
      RankingSportsMatchCardWidget cyclingSportsLiveCard = ViewBindings.findChildViewById(rootView, id);
      if (cyclingSportsLiveCard == null) {
        break missingId;
      }

      id = R.id.cyclingSportsUpcomingCard;
      RankingSportsMatchCardWidget cyclingSportsUpcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (cyclingSportsUpcomingCard == null) {
        break missingId;
      }

      id = R.id.defaultSportsFinishedCard;
      RankingSportsMatchCardWidget defaultSportsFinishedCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultSportsFinishedCard == null) {
        break missingId;
      }

      id = R.id.motorSportsFinishedCard;
      RankingSportsMatchCardWidget motorSportsFinishedCard = ViewBindings.findChildViewById(rootView, id);
      if (motorSportsFinishedCard == null) {
        break missingId;
      }

      id = R.id.setSportsLiveCard;
      SetSportsMatchCardWidget setSportsLiveCard = ViewBindings.findChildViewById(rootView, id);
      if (setSportsLiveCard == null) {
        break missingId;
      }

      id = R.id.setSportsUpcomingCard;
      SetSportsMatchCardWidget setSportsUpcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (setSportsUpcomingCard == null) {
        break missingId;
      }

      id = R.id.teamSuperSportsMatchcardHeaderWidget1;
      // The lookup is generic, so the declared type here decides the cast. A view of another class
      // under this id fails at this assignment, not at the null check.
      TennisSuperSportsMatchCardWidget teamSuperSportsMatchcardHeaderWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (teamSuperSportsMatchcardHeaderWidget1 == null) {
        break missingId;
      }

      id = R.id.teamsportsMatchcardHeaderWidget1;
      TeamSportsMatchCardHeaderWidget teamsportsMatchcardHeaderWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (teamsportsMatchcardHeaderWidget1 == null) {
        break missingId;
      }

      id = R.id.teamsportsMatchcardWidget1;
      TeamSportsMatchCardWidget teamsportsMatchcardWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (teamsportsMatchcardWidget1 == null) {
        break missingId;
      }

      id = R.id.teamsportsMatchcardWidget2;
      TeamSportsMatchCardWidget teamsportsMatchcardWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (teamsportsMatchcardWidget2 == null) {
        break missingId;
      }

      id = R.id.teamsportsMatchcardWidget3;
      TeamSportsMatchCardWidget teamsportsMatchcardWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (teamsportsMatchcardWidget3 == null) {
        break missingId;
      }

      id = R.id.teamsportsMatchcardWidget4;
      TeamSportsMatchCardWidget teamsportsMatchcardWidget4 = ViewBindings.findChildViewById(rootView, id);
      if (teamsportsMatchcardWidget4 == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // This cast requires the root to be a NestedScrollView. Another root type throws a
      // ClassCastException here, even when every child was found.
      return new FragmentUicatalogMatchcardBinding((NestedScrollView) rootView,
          cyclingSportsFinishedCard, cyclingSportsLiveCard, cyclingSportsUpcomingCard,
          defaultSportsFinishedCard, motorSportsFinishedCard, setSportsLiveCard,
          setSportsUpcomingCard, teamSuperSportsMatchcardHeaderWidget1,
          teamsportsMatchcardHeaderWidget1, teamsportsMatchcardWidget1, teamsportsMatchcardWidget2,
          teamsportsMatchcardWidget3, teamsportsMatchcardWidget4, widgetContainer);
    }
    // Turns the id left by the last lookup into its full resource name. For example, if
    // cyclingSportsFinishedCard is found but cyclingSportsLiveCard is not, id still holds
    // R.id.cyclingSportsLiveCard and the message ends in the package-qualified name
    // id/cyclingSportsLiveCard.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so callers need no null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
