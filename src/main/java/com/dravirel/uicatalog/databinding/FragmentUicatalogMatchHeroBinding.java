/*
 * Binds the match-hero catalog layout to typed view references. inflate builds the tree from
 * R.layout.fragment_uicatalog_match_hero and passes it to bind. bind looks up seven
 * CyclingSportsHero views, five TeamSportsHero views and the LinearLayout widgetContainer by id,
 * then gives them with the NestedScrollView root to the constructor. The only state is the set of
 * final references, fixed once construction succeeds. Callers may also call bind directly on a
 * tree they inflated themselves; if any expected id is absent, no binding is returned and an
 * exception names the missing id.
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

import com.dravirel.legacyuicomponents.widget.matchhero.CyclingSportsHero;
import com.dravirel.legacyuicomponents.widget.matchhero.TeamSportsHero;
import com.dravirel.uicatalog.R;

/**
 * Every reference is final and set once, so a binding stays tied to the single view tree it was
 * built from; another tree needs a fresh inflate or bind.
 */
public final class FragmentUicatalogMatchHeroBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is whatever view bind received, cast to
   * NestedScrollView.
   */
  public final NestedScrollView rootView;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingFinished;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingLive;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingLive1;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingLive2;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingLive3;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingLiveNull;

  @NonNull
  public final CyclingSportsHero matchHeroCyclingNotYetStarted;

  @NonNull
  public final TeamSportsHero matchHeroFootballFinished;

  @NonNull
  public final TeamSportsHero matchHeroFootballLive;

  @NonNull
  public final TeamSportsHero matchHeroFootballLiveWithBroadcaster;

  @NonNull
  public final TeamSportsHero matchHeroFootballNotYetStarted;

  @NonNull
  public final TeamSportsHero matchHeroFootballNotYetStartedWithBroadcaster;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Stores the views as given without checking them; going through bind is what ensures each
   * argument was found under the same root.
   */
  public FragmentUicatalogMatchHeroBinding(@NonNull NestedScrollView rootView,
      @NonNull CyclingSportsHero matchHeroCyclingFinished,
      @NonNull CyclingSportsHero matchHeroCyclingLive,
      @NonNull CyclingSportsHero matchHeroCyclingLive1,
      @NonNull CyclingSportsHero matchHeroCyclingLive2,
      @NonNull CyclingSportsHero matchHeroCyclingLive3,
      @NonNull CyclingSportsHero matchHeroCyclingLiveNull,
      @NonNull CyclingSportsHero matchHeroCyclingNotYetStarted,
      @NonNull TeamSportsHero matchHeroFootballFinished,
      @NonNull TeamSportsHero matchHeroFootballLive,
      @NonNull TeamSportsHero matchHeroFootballLiveWithBroadcaster,
      @NonNull TeamSportsHero matchHeroFootballNotYetStarted,
      @NonNull TeamSportsHero matchHeroFootballNotYetStartedWithBroadcaster,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.matchHeroCyclingFinished = matchHeroCyclingFinished;
    this.matchHeroCyclingLive = matchHeroCyclingLive;
    this.matchHeroCyclingLive1 = matchHeroCyclingLive1;
    this.matchHeroCyclingLive2 = matchHeroCyclingLive2;
    this.matchHeroCyclingLive3 = matchHeroCyclingLive3;
    this.matchHeroCyclingLiveNull = matchHeroCyclingLiveNull;
    this.matchHeroCyclingNotYetStarted = matchHeroCyclingNotYetStarted;
    this.matchHeroFootballFinished = matchHeroFootballFinished;
    this.matchHeroFootballLive = matchHeroFootballLive;
    this.matchHeroFootballLiveWithBroadcaster = matchHeroFootballLiveWithBroadcaster;
    this.matchHeroFootballNotYetStarted = matchHeroFootballNotYetStarted;
    this.matchHeroFootballNotYetStartedWithBroadcaster = matchHeroFootballNotYetStartedWithBroadcaster;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root unchanged, so repeated calls give the same view instance.
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogMatchHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogMatchHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested: the parent is still used to
    // build layout params, and the root is added with addView afterwards, so bind always receives
    // the layout's own root view. If attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_uicatalog_match_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each expected child in a fixed order and returns a binding only when all thirteen are
   * found.
   */
  @NonNull
  public static FragmentUicatalogMatchHeroBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so it still holds the last id tried when a lookup
    // fails and control leaves through break missingId; a full success returns from inside the
    // block and never reaches the code after it.
    missingId: {
      // Example: if the first six lookups succeed and the seventh returns null, id is
      // R.id.matchHeroCyclingNotYetStarted when the block is left, and that name is reported.
      id = R.id.matchHeroCyclingFinished;
      CyclingSportsHero matchHeroCyclingFinished = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingFinished == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingLive;
      CyclingSportsHero matchHeroCyclingLive = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingLive == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingLive1;
      CyclingSportsHero matchHeroCyclingLive1 = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingLive1 == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingLive2;
      CyclingSportsHero matchHeroCyclingLive2 = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingLive2 == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingLive3;
      CyclingSportsHero matchHeroCyclingLive3 = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingLive3 == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingLiveNull;
      CyclingSportsHero matchHeroCyclingLiveNull = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingLiveNull == null) {
        break missingId;
      }

      id = R.id.matchHeroCyclingNotYetStarted;
      CyclingSportsHero matchHeroCyclingNotYetStarted = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroCyclingNotYetStarted == null) {
        break missingId;
      }

      id = R.id.matchHeroFootballFinished;
      TeamSportsHero matchHeroFootballFinished = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroFootballFinished == null) {
        break missingId;
      }

      id = R.id.matchHeroFootballLive;
      TeamSportsHero matchHeroFootballLive = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroFootballLive == null) {
        break missingId;
      }

      id = R.id.matchHeroFootballLiveWithBroadcaster;
      TeamSportsHero matchHeroFootballLiveWithBroadcaster = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroFootballLiveWithBroadcaster == null) {
        break missingId;
      }

      id = R.id.matchHeroFootballNotYetStarted;
      TeamSportsHero matchHeroFootballNotYetStarted = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroFootballNotYetStarted == null) {
        break missingId;
      }

      id = R.id.matchHeroFootballNotYetStartedWithBroadcaster;
      TeamSportsHero matchHeroFootballNotYetStartedWithBroadcaster = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroFootballNotYetStartedWithBroadcaster == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a NestedScrollView; any other root throws
      // ClassCastException here, after every lookup has already passed.
      return new FragmentUicatalogMatchHeroBinding((NestedScrollView) rootView,
          matchHeroCyclingFinished, matchHeroCyclingLive, matchHeroCyclingLive1,
          matchHeroCyclingLive2, matchHeroCyclingLive3, matchHeroCyclingLiveNull,
          matchHeroCyclingNotYetStarted, matchHeroFootballFinished, matchHeroFootballLive,
          matchHeroFootballLiveWithBroadcaster, matchHeroFootballNotYetStarted,
          matchHeroFootballNotYetStartedWithBroadcaster, widgetContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers cannot tell it apart from other
    // null failures by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
