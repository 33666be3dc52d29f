/*
 * Plain view binding for the tennis_player_stats_ranking layout: it looks up the points and
 * ranking labels and their value views once and keeps them as fields. inflate always attaches the
 * layout to the given parent and then binds the parent itself, so rootView is that parent. bind
 * either returns a complete binding or throws, naming the first view it could not find.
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

public final class TennisPlayerStatsRankingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView rankingValue;

  public TennisPlayerStatsRankingBinding(@NonNull View rootView, @NonNull TextView points,
      @NonNull TextView pointsValue, @NonNull TextView ranking, @NonNull TextView rankingValue) {
    this.rootView = rootView;
    this.points = points;
    this.pointsValue = pointsValue;
    this.ranking = ranking;
    this.rankingValue = rankingValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TennisPlayerStatsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching is mandatory here, so a null parent is rejected with the message "parent" before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tennis_player_stats_ranking, parent);
    return bind(parent);
  }

  @NonNull
  public static TennisPlayerStatsRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of the labelled block leaves it holding
    // the missing view's id, which becomes a resource name in the error. If pointsValue is absent,
    // the exception names pointsValue and the ranking lookups never run.
    missingId: {
      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsValue;
      TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.rankingValue;
      TextView rankingValue = ViewBindings.findChildViewById(rootView, id);
      if (rankingValue == null) {
        break missingId;
      }

      return new TennisPlayerStatsRankingBinding(rootView, points, pointsValue, ranking,
          rankingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
