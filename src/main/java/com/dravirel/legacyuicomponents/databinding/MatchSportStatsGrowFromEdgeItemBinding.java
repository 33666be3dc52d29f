/*
 * Binds a stat bar item whose layout is a single StatBarGrowFromEdgeComponent, so rootView and
 * statBarBigGrowFromEdge are the same view. inflate builds it detached, attaches it to parent only
 * on request, then passes it to bind.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatBarGrowFromEdgeComponent;

public final class MatchSportStatsGrowFromEdgeItemBinding implements ViewBinding {
  @NonNull
  public final StatBarGrowFromEdgeComponent rootView;

  @NonNull
  public final StatBarGrowFromEdgeComponent statBarBigGrowFromEdge;

  public MatchSportStatsGrowFromEdgeItemBinding(@NonNull StatBarGrowFromEdgeComponent rootView,
      @NonNull StatBarGrowFromEdgeComponent statBarBigGrowFromEdge) {
    this.rootView = rootView;
    this.statBarBigGrowFromEdge = statBarBigGrowFromEdge;
  }

  @Override
  @NonNull
  public StatBarGrowFromEdgeComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSportStatsGrowFromEdgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSportStatsGrowFromEdgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.match_sport_stats_grow_from_edge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSportStatsGrowFromEdgeItemBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast silently and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root is the bar itself; a root of any other type throws
    // ClassCastException here.
    StatBarGrowFromEdgeComponent statBarBigGrowFromEdge = (StatBarGrowFromEdgeComponent) rootView;

    return new MatchSportStatsGrowFromEdgeItemBinding((StatBarGrowFromEdgeComponent) rootView, statBarBigGrowFromEdge);
  }
}
