/*
 * Binds a stat bar item whose layout is a single StatBarGrowFromMiddleComponent, so rootView and
 * statBarNormalGrowFromMiddle point to one view. Both inflate forms go through bind, which makes
 * no id lookups and so never reports a missing view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatBarGrowFromMiddleComponent;

public final class MatchSportStatsGrowFromMiddleItemBinding implements ViewBinding {
  @NonNull
  public final StatBarGrowFromMiddleComponent rootView;

  @NonNull
  public final StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle;

  public MatchSportStatsGrowFromMiddleItemBinding(
      @NonNull StatBarGrowFromMiddleComponent rootView,
      @NonNull StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle) {
    this.rootView = rootView;
    this.statBarNormalGrowFromMiddle = statBarNormalGrowFromMiddle;
  }

  @Override
  @NonNull
  public StatBarGrowFromMiddleComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSportStatsGrowFromMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSportStatsGrowFromMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; when attachToParent is true the view is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.match_sport_stats_grow_from_middle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSportStatsGrowFromMiddleItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is some other view type.
    StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle = (StatBarGrowFromMiddleComponent) rootView;

    return new MatchSportStatsGrowFromMiddleItemBinding((StatBarGrowFromMiddleComponent) rootView, statBarNormalGrowFromMiddle);
  }
}
