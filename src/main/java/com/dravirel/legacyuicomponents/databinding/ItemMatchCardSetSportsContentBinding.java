/*
 * Binds the item_match_card_set_sports_content layout, whose single view is the root and is a
 * SetSportsMatchCardWidget. Both fields point at that one instance. Control always ends in bind,
 * which rejects a null root with a NullPointerException and otherwise casts it.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.setsports.SetSportsMatchCardWidget;

public final class ItemMatchCardSetSportsContentBinding implements ViewBinding {
  @NonNull
  public final SetSportsMatchCardWidget rootView;

  @NonNull
  public final SetSportsMatchCardWidget setSportsMatchCardWidget;

  public ItemMatchCardSetSportsContentBinding(@NonNull SetSportsMatchCardWidget rootView,
      @NonNull SetSportsMatchCardWidget setSportsMatchCardWidget) {
    this.rootView = rootView;
    this.setSportsMatchCardWidget = setSportsMatchCardWidget;
  }

  @Override
  @NonNull
  public SetSportsMatchCardWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardSetSportsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container. Its root layout
    // attributes are therefore not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCardSetSportsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_card_set_sports_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardSetSportsContentBinding bind(@NonNull View rootView) {
    // This check covers callers that ignore the NonNull annotation, giving a NullPointerException
    // that names rootView instead of a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SetSportsMatchCardWidget setSportsMatchCardWidget = (SetSportsMatchCardWidget) rootView;

    return new ItemMatchCardSetSportsContentBinding((SetSportsMatchCardWidget) rootView,
        setSportsMatchCardWidget);
  }
}
