/*
 * Holds typed references to the accordion list layout: the gradient overlay, the icon, a bottom
 * space, the players list widget and the toggle wrapper. inflate attaches the layout's views into
 * a required parent and hands that parent to bind. bind resolves each view by id beneath it and
 * builds the holder, so the parent itself becomes the binding's root. Construction is all or
 * nothing: any absent view stops bind with an exception.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroGoalsWidget;

public final class ComponentAccordionlistBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout accordionGradientOverlay;

  @NonNull
  public final ImageView accordionIcon;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final MatchHeroGoalsWidget playersList;

  @NonNull
  public final FrameLayout toggleButtonWrapper;

  public ComponentAccordionlistBinding(@NonNull View rootView,
      @NonNull FrameLayout accordionGradientOverlay, @NonNull ImageView accordionIcon,
      @NonNull Space bottomSpace, @NonNull MatchHeroGoalsWidget playersList,
      @NonNull FrameLayout toggleButtonWrapper) {
    this.rootView = rootView;
    this.accordionGradientOverlay = accordionGradientOverlay;
    this.accordionIcon = accordionIcon;
    this.bottomSpace = bottomSpace;
    this.playersList = playersList;
    this.toggleButtonWrapper = toggleButtonWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAccordionlistBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only after the labeled block is left, which
    // makes it the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.accordionGradientOverlay;
      FrameLayout accordionGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (accordionGradientOverlay == null) {
        break missingId;
      }

      id = R.id.accordionIcon;
      ImageView accordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (accordionIcon == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.playersList;
      // The lookup's result is cast to the field type on assignment. A view with this id that is
      // not a MatchHeroGoalsWidget therefore fails with ClassCastException rather than the
      // missing-view exception below.
      MatchHeroGoalsWidget playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.toggleButtonWrapper;
      FrameLayout toggleButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonWrapper == null) {
        break missingId;
      }

      return new ComponentAccordionlistBinding(rootView, accordionGradientOverlay, accordionIcon,
          bottomSpace, playersList, toggleButtonWrapper);
    }
    // Reached only through a break. For example, if toggleButtonWrapper is absent after the four
    // earlier lookups succeeded, id is R.id.toggleButtonWrapper and the exception names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentAccordionlistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message parent, before any
    // inflation or lookup happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_accordionlist, parent);
    return ComponentAccordionlistBinding.bind(parent);
  }
}
