/*
 * Typed view holder for the component_player layout, exposing a bottom scrim view, a foreground
 * guideline, a play icon and a thumbnail image. inflate attaches the layout into the supplied
 * parent and binds that parent as root. bind requires all four children, looking them up in field
 * order and throwing with the resource name of the first absent one, so no holder is ever built
 * with a missing view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomScrim;

  /**
   * The guideline has an id like any other child, so it must be present for bind to succeed.
   */
  @NonNull
  public final Guideline foregroundGuideline;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView thumbnail;

  public ComponentPlayerBinding(@NonNull View rootView, @NonNull View bottomScrim,
      @NonNull Guideline foregroundGuideline, @NonNull ImageView playIcon,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.bottomScrim = bottomScrim;
    this.foregroundGuideline = foregroundGuideline;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front so the failure names the parameter instead of surfacing later when the
    // lookups run on the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is bottomScrim, foregroundGuideline, playIcon, thumbnail. For example, with playIcon
    // missing, id holds R.id.playIcon when the break fires, and that name is reported.
    missingId: {
      id = R.id.bottomScrim;
      View bottomScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomScrim == null) {
        break missingId;
      }

      id = R.id.foregroundGuideline;
      Guideline foregroundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (foregroundGuideline == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ComponentPlayerBinding(rootView, bottomScrim, foregroundGuideline, playIcon,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
