/*
 * Wraps the set sports match card list catalog layout in a view binding whose LinearLayout root
 * doubles as the widget container. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind looks up the match card list
 * widget by id and throws with the missing resource name if it is absent.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidget;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogSetSportsMatchcardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsMatchCardListWidget setSportsMatchCardListWidget;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private FragmentUicatalogSetSportsMatchcardListBinding(@NonNull LinearLayout rootView,
      @NonNull SportsMatchCardListWidget setSportsMatchCardListWidget,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.setSportsMatchCardListWidget = setSportsMatchCardListWidget;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogSetSportsMatchcardListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogSetSportsMatchcardListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and it returns the new
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_uicatalog_set_sports_matchcard_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogSetSportsMatchcardListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.setSportsMatchCardListWidget;
      SportsMatchCardListWidget setSportsMatchCardListWidget = ViewBindings.findChildViewById(rootView, id);
      if (setSportsMatchCardListWidget == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException before any
      // binding is built.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new FragmentUicatalogSetSportsMatchcardListBinding((LinearLayout) rootView,
          setSportsMatchCardListWidget, widgetContainer);
    }
    // Reached only after a break, so id holds the child that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
