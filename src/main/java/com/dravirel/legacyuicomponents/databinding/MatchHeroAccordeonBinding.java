/*
 * Binds the match hero accordion, which has a separator view and an AccordionListComponent inside
 * a ConstraintLayout root. Both inflate overloads produce a root that is not yet attached, add it
 * to the parent only on request, and pass it to bind. bind finds both children and keeps the
 * inflated root itself as rootView, not the parent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.AccordionListComponent;

public final class MatchHeroAccordeonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View matchHeroGoalSeparator;

  @NonNull
  public final AccordionListComponent matchHeroGoalsList;

  public MatchHeroAccordeonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View matchHeroGoalSeparator,
      @NonNull AccordionListComponent matchHeroGoalsList) {
    this.rootView = rootView;
    this.matchHeroGoalSeparator = matchHeroGoalSeparator;
    this.matchHeroGoalsList = matchHeroGoalsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroAccordeonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to take layout parameters from, and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHeroAccordeonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true. This way
    // the returned value is the inflated root rather than parent, and a given parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.match_hero_accordeon, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHeroAccordeonBinding bind(@NonNull View rootView) {
    int id;
    // The separator is looked up before the goals list. If both are missing, the exception names
    // the separator only.
    missingId: {
      id = R.id.matchHeroGoalSeparator;
      View matchHeroGoalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroGoalSeparator == null) {
        break missingId;
      }

      id = R.id.matchHeroGoalsList;
      AccordionListComponent matchHeroGoalsList = ViewBindings.findChildViewById(rootView, id);
      if (matchHeroGoalsList == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new MatchHeroAccordeonBinding((ConstraintLayout) rootView, matchHeroGoalSeparator,
          matchHeroGoalsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
