/*
 * Binding for the match hero score container: a LinearLayout root holding a score TextView and a
 * shoot-out TextView. Inflation first creates the view detached and attaches it on request. bind
 * then finds both children by ID and builds the holder. It throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class MatchHeroScoreContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView shootOut;

  @NonNull
  public final LinearLayout teamOneScoreContainer;

  public MatchHeroScoreContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView score,
      @NonNull TextView shootOut, @NonNull LinearLayout teamOneScoreContainer) {
    this.rootView = rootView;
    this.score = score;
    this.shootOut = shootOut;
    this.teamOneScoreContainer = teamOneScoreContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroScoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroScoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_hero_score_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroScoreContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. score is checked
    // before shootOut, so a layout lacking both reports score.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.shootOut;
      TextView shootOut = ViewBindings.findChildViewById(rootView, id);
      if (shootOut == null) {
        break missingId;
      }

      // The root layout is also the team one score container.
      LinearLayout teamOneScoreContainer = (LinearLayout) rootView;

      // rootView is cast twice here, so the root field and teamOneScoreContainer are the same
      // object. A change to the children or layout params through one field shows through the
      // other.
      return new MatchHeroScoreContainerBinding((LinearLayout) rootView, score, shootOut,
          teamOneScoreContainer);
    }
    // getResourceName gives the package:type/name form, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
