/*
 * Binds the hero catalog layout, a NestedScrollView holding twenty hero card views and a
 * LinearLayout, to typed fields. inflate builds the tree without attaching, optionally adds it to
 * the parent, and passes it to bind. bind resolves every child id in a fixed order and either
 * returns a fully populated binding or throws at the first gap. Because each view is checked
 * before the constructor runs, a binding returned by bind never has a null view field.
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

import com.dravirel.legacyuicomponents.widget.ArticleHeroView;
import com.dravirel.uicatalog.R;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroArticleView;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroAssetVideoView;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroMultiplexView;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroPodcastView;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroSportMatchView;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroVideoView;

public final class FragmentUicatalogHeroBinding implements ViewBinding {
  public final NestedScrollView root;

  @NonNull
  public final ArticleHeroView articleHeroView;

  /**
   * Twelve fields share the HeroSportMatchView type and are told apart only by their ids, so
   * swapping two ids in the layout would swap which card each field refers to without any error.
   */
  @NonNull
  public final HeroSportMatchView heroDefaultMatchLive;

  @NonNull
  public final HeroSportMatchView heroDefaultMatchResult;

  @NonNull
  public final HeroSportMatchView heroDefaultMatchSuspended;

  @NonNull
  public final HeroSportMatchView heroDefaultMatchUpcoming;

  @NonNull
  public final HeroMultiplexView heroMultiplex;

  @NonNull
  public final HeroPodcastView heroPodcast;

  /**
   * heroShortArticle and heroVideoArticle are both HeroArticleView; only the id decides which card
   * is which.
   */
  @NonNull
  public final HeroArticleView heroShortArticle;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchCanceledNoData;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchLive;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchLiveNoData;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchResults;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchResultsNoData;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchSuspended;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchUpcoming;

  @NonNull
  public final HeroSportMatchView heroTeamSportMatchUpcomingNoData;

  @NonNull
  public final HeroArticleView heroVideoArticle;

  @NonNull
  public final HeroVideoView heroVideoFreeVOD;

  /**
   * The premium live and replay cards are both HeroAssetVideoView, so they too are distinguished
   * only by id.
   */
  @NonNull
  public final HeroAssetVideoView heroVideoPremiumLive;

  @NonNull
  public final HeroAssetVideoView heroVideoPremiumReplay;

  /**
   * Looked up under this binding's own root. The empty-data binding uses the same id name, but
   * each lookup searches only its own tree, so the two do not conflict.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Stores the references without any checks. Only bind guarantees non-null views, so code calling
   * the constructor directly takes on that duty. Many parameters share a type, so a wrong argument
   * order still compiles.
   */
  public FragmentUicatalogHeroBinding(NestedScrollView root,
      ArticleHeroView articleHeroView, HeroSportMatchView heroDefaultMatchLive,
      HeroSportMatchView heroDefaultMatchResult,
      HeroSportMatchView heroDefaultMatchSuspended,
      HeroSportMatchView heroDefaultMatchUpcoming,
      HeroMultiplexView heroMultiplex, HeroPodcastView heroPodcast,
      HeroArticleView heroShortArticle,
      HeroSportMatchView heroTeamSportMatchCanceledNoData,
      HeroSportMatchView heroTeamSportMatchLive,
      HeroSportMatchView heroTeamSportMatchLiveNoData,
      HeroSportMatchView heroTeamSportMatchResults,
      HeroSportMatchView heroTeamSportMatchResultsNoData,
      HeroSportMatchView heroTeamSportMatchSuspended,
      HeroSportMatchView heroTeamSportMatchUpcoming,
      HeroSportMatchView heroTeamSportMatchUpcomingNoData,
      HeroArticleView heroVideoArticle, HeroVideoView heroVideoFreeVOD,
      HeroAssetVideoView heroVideoPremiumLive,
      HeroAssetVideoView heroVideoPremiumReplay,
      LinearLayout widgetContainer) {
    this.root = root;
    this.articleHeroView = articleHeroView;
    this.heroDefaultMatchLive = heroDefaultMatchLive;
    this.heroDefaultMatchResult = heroDefaultMatchResult;
    this.heroDefaultMatchSuspended = heroDefaultMatchSuspended;
    this.heroDefaultMatchUpcoming = heroDefaultMatchUpcoming;
    this.heroMultiplex = heroMultiplex;
    this.heroPodcast = heroPodcast;
    this.heroShortArticle = heroShortArticle;
    this.heroTeamSportMatchCanceledNoData = heroTeamSportMatchCanceledNoData;
    this.heroTeamSportMatchLive = heroTeamSportMatchLive;
    this.heroTeamSportMatchLiveNoData = heroTeamSportMatchLiveNoData;
    this.heroTeamSportMatchResults = heroTeamSportMatchResults;
    this.heroTeamSportMatchResultsNoData = heroTeamSportMatchResultsNoData;
    this.heroTeamSportMatchSuspended = heroTeamSportMatchSuspended;
    this.heroTeamSportMatchUpcoming = heroTeamSportMatchUpcoming;
    this.heroTeamSportMatchUpcomingNoData = heroTeamSportMatchUpcomingNoData;
    this.heroVideoArticle = heroVideoArticle;
    this.heroVideoFreeVOD = heroVideoFreeVOD;
    this.heroVideoPremiumLive = heroVideoPremiumLive;
    this.heroVideoPremiumReplay = heroVideoPremiumReplay;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUicatalogHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the caller receives a root with no parent and must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the NestedScrollView root that bind
    // needs; attaching to the parent, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_uicatalog_hero, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogHeroBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups follow field declaration order, and id is updated before each search so that, after
    // a break, it names the view that failed. Example: if heroPodcast is absent, the six earlier
    // views are found, id is set to R.id.heroPodcast, the null check breaks, and the later
    // thirteen ids are never searched.
    missingId: {
      id = R.id.articleHeroView;
      ArticleHeroView articleHeroView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeroView == null) {
        break missingId;
      }

      // First of the twelve HeroSportMatchView lookups. The declared type comes from the local
      // variable, so a view of another class under this id would fail with ClassCastException, not
      // with the missing-view message.
      id = R.id.heroDefaultMatchLive;
      HeroSportMatchView heroDefaultMatchLive = ViewBindings.findChildViewById(rootView, id);
      if (heroDefaultMatchLive == null) {
        break missingId;
      }

      id = R.id.heroDefaultMatchResult;
      HeroSportMatchView heroDefaultMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (heroDefaultMatchResult == null) {
        break missingId;
      }

      id = R.id.heroDefaultMatchSuspended;
      HeroSportMatchView heroDefaultMatchSuspended = ViewBindings.findChildViewById(rootView, id);
      if (heroDefaultMatchSuspended == null) {
        break missingId;
      }

      id = R.id.heroDefaultMatchUpcoming;
      HeroSportMatchView heroDefaultMatchUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (heroDefaultMatchUpcoming == null) {
        break missingId;
      }

      // HeroMultiplexView and HeroPodcastView each appear only once, so each id maps to a single
      // card type.
      id = R.id.heroMultiplex;
      HeroMultiplexView heroMultiplex = ViewBindings.findChildViewById(rootView, id);
      if (heroMultiplex == null) {
        break missingId;
      }

      id = R.id.heroPodcast;
      HeroPodcastView heroPodcast = ViewBindings.findChildViewById(rootView, id);
      if (heroPodcast == null) {
        break missingId;
      }

      id = R.id.heroShortArticle;
      HeroArticleView heroShortArticle = ViewBindings.findChildViewById(rootView, id);
      if (heroShortArticle == null) {
        break missingId;
      }

      // The team-sport cards, eight in all, start here, each checked separately; one missing card
      // is enough to stop the whole bind.
      id = R.id.heroTeamSportMatchCanceledNoData;
      HeroSportMatchView heroTeamSportMatchCanceledNoData = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchCanceledNoData == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchLive;
      HeroSportMatchView heroTeamSportMatchLive = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchLive == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchLiveNoData;
      HeroSportMatchView heroTeamSportMatchLiveNoData = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchLiveNoData == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchResults;
      HeroSportMatchView heroTeamSportMatchResults = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchResults == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchResultsNoData;
      HeroSportMatchView heroTeamSportMatchResultsNoData = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchResultsNoData == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchSuspended;
      HeroSportMatchView heroTeamSportMatchSuspended = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchSuspended == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchUpcoming;
      HeroSportMatchView heroTeamSportMatchUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchUpcoming == null) {
        break missingId;
      }

      id = R.id.heroTeamSportMatchUpcomingNoData;
      HeroSportMatchView heroTeamSportMatchUpcomingNoData = ViewBindings.findChildViewById(rootView, id);
      if (heroTeamSportMatchUpcomingNoData == null) {
        break missingId;
      }

      id = R.id.heroVideoArticle;
      HeroArticleView heroVideoArticle = ViewBindings.findChildViewById(rootView, id);
      if (heroVideoArticle == null) {
        break missingId;
      }

      // The only HeroVideoView in the layout, unlike the two HeroAssetVideoView cards that follow.
      id = R.id.heroVideoFreeVOD;
      HeroVideoView heroVideoFreeVOD = ViewBindings.findChildViewById(rootView, id);
      if (heroVideoFreeVOD == null) {
        break missingId;
      }

      id = R.id.heroVideoPremiumLive;
      HeroAssetVideoView heroVideoPremiumLive = ViewBindings.findChildViewById(rootView, id);
      if (heroVideoPremiumLive == null) {
        break missingId;
      }

      id = R.id.heroVideoPremiumReplay;
      HeroAssetVideoView heroVideoPremiumReplay = ViewBindings.findChildViewById(rootView, id);
      if (heroVideoPremiumReplay == null) {
        break missingId;
      }

      // Last check. Reaching it means all twenty hero views were found; only widgetContainer can
      // still cause a failure.
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Since most of them share a type, the
      // compiler cannot catch a swap. The root cast expects the layout's NestedScrollView.
      return new FragmentUicatalogHeroBinding((NestedScrollView) rootView, articleHeroView,
          heroDefaultMatchLive, heroDefaultMatchResult, heroDefaultMatchSuspended,
          heroDefaultMatchUpcoming, heroMultiplex, heroPodcast, heroShortArticle,
          heroTeamSportMatchCanceledNoData, heroTeamSportMatchLive, heroTeamSportMatchLiveNoData,
          heroTeamSportMatchResults, heroTeamSportMatchResultsNoData, heroTeamSportMatchSuspended,
          heroTeamSportMatchUpcoming, heroTeamSportMatchUpcomingNoData, heroVideoArticle,
          heroVideoFreeVOD, heroVideoPremiumLive, heroVideoPremiumReplay, widgetContainer);
    }
    // Reached only through a break, so id holds exactly one unresolved id, the first missing view
    // in declaration order, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
