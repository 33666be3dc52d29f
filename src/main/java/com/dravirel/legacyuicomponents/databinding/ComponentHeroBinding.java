/*
 * Holds typed references to the views of the component_hero layout, so callers reach the barrier,
 * the description text, the image and the PlayerContainerView without their own lookups. inflate
 * adds the layout's views straight into the given parent and passes that parent to bind, so the
 * caller's container becomes the root. bind looks up each required child by id and either builds
 * the holder or throws, naming the first id it could not find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.PlayerContainerView;

public final class ComponentHeroBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier heroIllustrationBarrier;

  @NonNull
  public final TextView imageDescription;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerContainerView playerContainerView;

  public ComponentHeroBinding(@NonNull View rootView, @NonNull Barrier heroIllustrationBarrier,
      @NonNull TextView imageDescription, @NonNull ImageView imageView,
      @NonNull PlayerContainerView playerContainerView) {
    this.rootView = rootView;
    this.heroIllustrationBarrier = heroIllustrationBarrier;
    this.imageDescription = imageDescription;
    this.imageView = imageView;
    this.playerContainerView = playerContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before the views could be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to parent, which is
    // why bind is given parent rather than a separately inflated root.
    inflater.inflate(R.layout.component_hero, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentHeroBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each break leaves the block with id still set to the view just looked up, and the lookups
    // run in field order. So with imageView absent the message names R.id.imageView, even if
    // playerContainerView is also missing.
    missingId: {
      id = R.id.heroIllustrationBarrier;
      Barrier heroIllustrationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (heroIllustrationBarrier == null) {
        break missingId;
      }

      id = R.id.imageDescription;
      TextView imageDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      PlayerContainerView playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      return new ComponentHeroBinding(rootView, heroIllustrationBarrier, imageDescription, imageView,
          playerContainerView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
