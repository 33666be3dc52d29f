/*
 * Binding for the live placeholder layout, whose only tracked view is its LinearLayout root. The
 * inflate overloads inflate without attaching, add the view to the parent when asked, then call
 * bind. bind checks for null and casts the root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class MatchHeroLivePlaceholderContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MatchHeroLivePlaceholderContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroLivePlaceholderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroLivePlaceholderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.match_hero_live_placeholder_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroLivePlaceholderContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other view type throws ClassCastException.
    return new MatchHeroLivePlaceholderContainerBinding((LinearLayout) rootView);
  }
}
