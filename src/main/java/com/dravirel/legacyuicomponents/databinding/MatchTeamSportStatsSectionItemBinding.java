/*
 * Wraps a stats section item whose whole layout is a single TextView, so the root and the category
 * label are the same view and bind does no child lookups. inflate loads the layout and hands the
 * root to bind.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class MatchTeamSportStatsSectionItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView statsCategoryLabel;

  public MatchTeamSportStatsSectionItemBinding(@NonNull TextView rootView,
      @NonNull TextView statsCategoryLabel) {
    this.rootView = rootView;
    this.statsCategoryLabel = statsCategoryLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamSportStatsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamSportStatsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root by hand afterwards, so the new root is what
    // gets bound; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.match_team_sport_stats_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamSportStatsSectionItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception carrying the parameter name, before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the label itself.
    TextView statsCategoryLabel = (TextView) rootView;

    // Both fields hold the same reference. A root that is not a TextView has already thrown
    // ClassCastException at the cast above.
    return new MatchTeamSportStatsSectionItemBinding((TextView) rootView, statsCategoryLabel);
  }
}
