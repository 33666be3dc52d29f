/*
 * Inflates or wraps the item_match_card_list_sport_header layout, whose root view is itself a
 * SportContainerWidget, and exposes that one widget through two fields. Both inflate overloads end
 * in bind, which only null-checks and casts the root. No child is looked up by ID, so a root of
 * any other type fails at the cast with a ClassCastException.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.sportcontainer.SportContainerWidget;

public final class ItemMatchCardListSportHeaderBinding implements ViewBinding {
  @NonNull
  public final SportContainerWidget rootView;

  @NonNull
  public final SportContainerWidget sportContainerHeaderWidget;

  public ItemMatchCardListSportHeaderBinding(@NonNull SportContainerWidget rootView,
      @NonNull SportContainerWidget sportContainerHeaderWidget) {
    this.rootView = rootView;
    this.sportContainerHeaderWidget = sportContainerHeaderWidget;
  }

  @Override
  @NonNull
  public SportContainerWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardListSportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCardListSportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while leaving
    // the attaching to the explicit addView call. This way the method always returns the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.item_match_card_list_sport_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardListSportHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SportContainerWidget sportContainerHeaderWidget = (SportContainerWidget) rootView;

    return new ItemMatchCardListSportHeaderBinding((SportContainerWidget) rootView, sportContainerHeaderWidget);
  }
}
