/*
 * Holds typed references to an inflated notification_footer layout: a LinearLayout root with an
 * action area and a share area, each holding a picture. inflate creates the view tree and always
 * passes it to bind. bind looks up every child by id and either returns a binding holding all of
 * them or throws, naming the first one it could not find. An instance exists only after every
 * lookup succeeds, so each field is non-null.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class NotificationFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationActionLayout;

  @NonNull
  public final ImageView notificationActionPicture;

  @NonNull
  public final LinearLayout notificationShareActionLayout;

  @NonNull
  public final ImageView notificationSharePicture;

  public NotificationFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationActionLayout,
      @NonNull ImageView notificationActionPicture,
      @NonNull LinearLayout notificationShareActionLayout,
      @NonNull ImageView notificationSharePicture) {
    this.rootView = rootView;
    this.notificationActionLayout = notificationActionLayout;
    this.notificationActionPicture = notificationActionPicture;
    this.notificationShareActionLayout = notificationShareActionLayout;
    this.notificationSharePicture = notificationSharePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand, so root stays the
    // inflated layout rather than the parent that LayoutInflater returns when attaching. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.notification_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFooterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path after this block. id always holds the id
    // being searched, so the message names the first missing view. For example, a layout lacking
    // only notificationSharePicture passes three lookups and then reports that id.
    missingId: {
      id = R.id.notificationActionLayout;
      LinearLayout notificationActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationActionLayout == null) {
        break missingId;
      }

      id = R.id.notificationActionPicture;
      ImageView notificationActionPicture = ViewBindings.findChildViewById(rootView, id);
      if (notificationActionPicture == null) {
        break missingId;
      }

      id = R.id.notificationShareActionLayout;
      LinearLayout notificationShareActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationShareActionLayout == null) {
        break missingId;
      }

      id = R.id.notificationSharePicture;
      ImageView notificationSharePicture = ViewBindings.findChildViewById(rootView, id);
      if (notificationSharePicture == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new NotificationFooterBinding((LinearLayout) rootView, notificationActionLayout,
          notificationActionPicture, notificationShareActionLayout, notificationSharePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
