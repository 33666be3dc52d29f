/*
 * Binds the live-event header's title and subtitle text views. inflate adds the header layout into
 * a caller's parent and then runs bind against that same parent, so the parent becomes the
 * binding's root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class LiveEventPageHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public LiveEventPageHeaderBinding(@NonNull View rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEventPageHeaderBinding bind(@NonNull View view) {
    int id;
    // The labelled block tries subtitle first and then title. The first lookup that returns null
    // breaks out with id still holding that view's id, so the exception names the first missing
    // view.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      return new LiveEventPageHeaderBinding(view, subtitle, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveEventPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent straight away. bind therefore receives parent rather than a
    // new child view, and rootView is the caller's own container.
    inflater.inflate(R.layout.live_event_page_header, parent);
    return bind(parent);
  }
}
