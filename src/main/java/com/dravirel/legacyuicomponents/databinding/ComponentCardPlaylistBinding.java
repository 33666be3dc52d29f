/*
 * Binds the playlist card layout: a bottom scrim, description, foreground guideline, image,
 * subtitle and title. inflate puts the layout's views into a required parent and calls bind on
 * that parent. The parent is thus the root, and every child is looked up beneath it. Six lookups
 * run in a fixed order, and the first that comes back empty aborts construction with its id in the
 * error.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentCardPlaylistBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomScrim;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline foregroundGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ComponentCardPlaylistBinding(@NonNull View rootView, @NonNull View bottomScrim,
      @NonNull TextView description, @NonNull Guideline foregroundGuideline,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomScrim = bottomScrim;
    this.description = description;
    this.foregroundGuideline = foregroundGuideline;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCardPlaylistBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When a break exits the block, it is left set to the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.bottomScrim;
      View bottomScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomScrim == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.foregroundGuideline;
      // A Guideline is bound like any other view, so the layout must give it this id. Without it,
      // bind throws even when the title and image exist.
      Guideline foregroundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (foregroundGuideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ComponentCardPlaylistBinding(rootView, bottomScrim, description,
          foregroundGuideline, image, subtitle, title);
    }
    // Only reached on a break. For example, with the first four views present and subtitle
    // missing, id is R.id.subtitle and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is the inflate root, the layout's children are attached into it, and
    // bind(parent) finds them there.
    inflater.inflate(R.layout.component_card_playlist, parent);
    return ComponentCardPlaylistBinding.bind(parent);
  }
}
