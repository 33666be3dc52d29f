/*
 * Binding for the rugby action wrapper layout. Its root is itself a RugbyActionsComponent, so the
 * binding exposes nothing but that root. Inflation first creates the view detached, then adds it
 * to the parent on request, then calls bind.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionsComponent;

public final class MatchHeroRugbyActionWrapperBinding implements ViewBinding {
  @NonNull
  public final RugbyActionsComponent rootView;

  public MatchHeroRugbyActionWrapperBinding(@NonNull RugbyActionsComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RugbyActionsComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroRugbyActionWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroRugbyActionWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.match_hero_rugby_action_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroRugbyActionWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RugbyActionsComponent, for example a
    // view taken from a different layout.
    return new MatchHeroRugbyActionWrapperBinding((RugbyActionsComponent) rootView);
  }
}
