/*
 * Binds the item_match_card_ranking_sports_content layout, whose root is a
 * RankingSportsMatchCardWidget, so rootView and rankingSportsMatchCardWidget hold the same object
 * whenever bind builds the binding. The one-argument inflate passes no parent and never attaches.
 * The three-argument form inflates against the parent, adds the result only when asked, and then
 * hands the root to bind.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.rankingsports.RankingSportsMatchCardWidget;

public final class ItemMatchCardRankingSportsContentBinding implements ViewBinding {
  @NonNull
  public final RankingSportsMatchCardWidget rootView;

  @NonNull
  public final RankingSportsMatchCardWidget rankingSportsMatchCardWidget;

  public ItemMatchCardRankingSportsContentBinding(
      @NonNull RankingSportsMatchCardWidget rootView,
      @NonNull RankingSportsMatchCardWidget rankingSportsMatchCardWidget) {
    this.rootView = rootView;
    this.rankingSportsMatchCardWidget = rankingSportsMatchCardWidget;
  }

  @Override
  @NonNull
  public RankingSportsMatchCardWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardRankingSportsContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCardRankingSportsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only resolves layout params. The addView below does the attaching, so the
    // returned root is never the parent itself.
    View root = inflater.inflate(R.layout.item_match_card_ranking_sports_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardRankingSportsContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of being searched for by ID. A layout whose root is
    // another view type therefore fails here with a ClassCastException.
    RankingSportsMatchCardWidget rankingSportsMatchCardWidget = (RankingSportsMatchCardWidget) rootView;

    return new ItemMatchCardRankingSportsContentBinding((RankingSportsMatchCardWidget) rootView,
        rankingSportsMatchCardWidget);
  }
}
