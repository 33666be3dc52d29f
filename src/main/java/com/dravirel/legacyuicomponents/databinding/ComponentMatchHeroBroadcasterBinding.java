/*
 * Typed view holder for the component_match_hero_broadcaster layout, giving access to a logo image
 * and a text view. inflate attaches the layout's views directly to the supplied parent and binds
 * that parent as the root, so the parent must not be null and ends up owning the views. bind
 * resolves both children by id and throws, naming whichever is missing first.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentMatchHeroBroadcasterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView liveOnLogoImageView;

  @NonNull
  public final TextView liveOnTextView;

  public ComponentMatchHeroBroadcasterBinding(@NonNull View rootView,
      @NonNull ImageView liveOnLogoImageView, @NonNull TextView liveOnTextView) {
    this.rootView = rootView;
    this.liveOnLogoImageView = liveOnLogoImageView;
    this.liveOnTextView = liveOnTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMatchHeroBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, since the annotation alone does not stop a null
    // caller.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_match_hero_broadcaster, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentMatchHeroBroadcasterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // liveOnLogoImageView is checked before liveOnTextView, so if both are absent the logo id is
    // the one reported.
    missingId: {
      id = R.id.liveOnLogoImageView;
      ImageView liveOnLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveOnLogoImageView == null) {
        break missingId;
      }

      id = R.id.liveOnTextView;
      TextView liveOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveOnTextView == null) {
        break missingId;
      }

      return new ComponentMatchHeroBroadcasterBinding(rootView, liveOnLogoImageView, liveOnTextView);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
