/*
 * Binds the channel card's icon and name so callers can reach them directly. inflate attaches the
 * layout into parent and binds parent as the root; bind succeeds only when both ids are found
 * below that root.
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

public final class ComponentChannelCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  private ComponentChannelCardBinding(@NonNull View rootView, @NonNull ImageView channelIcon,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for a null parent, since the annotation is not enforced; it fails with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_channel_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentChannelCardBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.channelIcon;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which the break handles.
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      return new ComponentChannelCardBinding(rootView, channelIcon, channelName);
    }
    // If channelIcon is present and channelName is absent, id is R.id.channelName and the
    // exception carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
