/*
 * Wraps the item_match_card_content layout, whose root view is itself a MatchCardWrapper. Because
 * of that, rootView and matchCard end up as the same object. inflate always inflates detached and
 * then adds the view to the parent itself, and bind only checks for null and casts.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.presentation.R;
import com.dravirel.presentation.matchcards.ui.MatchCardWrapper;

public final class ItemMatchCardContentBinding implements ViewBinding {
  @NonNull
  public final MatchCardWrapper rootView;

  @NonNull
  public final MatchCardWrapper matchCard;

  /**
   * Both arguments are expected to be the same MatchCardWrapper, because bind passes the root view
   * for each.
   */
  public ItemMatchCardContentBinding(@NonNull MatchCardWrapper rootView,
      @NonNull MatchCardWrapper matchCard) {
    this.rootView = rootView;
    this.matchCard = matchCard;
  }

  @Override
  @NonNull
  public MatchCardWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps a single path through bind whether
    // or not the parent takes the view.
    View root = inflater.inflate(R.layout.item_match_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardContentBinding bind(@NonNull View rootView) {
    // Explicit check so that a null view fails with a NullPointerException that names rootView
    // rather than failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a MatchCardWrapper.
    MatchCardWrapper matchCard = (MatchCardWrapper) rootView;

    return new ItemMatchCardContentBinding((MatchCardWrapper) rootView, matchCard);
  }
}
