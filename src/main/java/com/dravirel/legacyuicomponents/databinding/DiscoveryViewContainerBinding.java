/*
 * Binds a ConstraintLayout root holding one VideoContainerView under the videocontainer ID.
 * inflate creates the layout detached, adds it to parent only when asked, and passes it to bind.
 * bind finds the child by ID and throws a NullPointerException naming the ID if it is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.player.VideoContainerView;

public final class DiscoveryViewContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoContainerView videocontainer;

  public DiscoveryViewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoContainerView videocontainer) {
    this.rootView = rootView;
    this.videocontainer = videocontainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for inflation. Attachment happens solely through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discovery_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryViewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videocontainer;
      // findChildViewById searches the root's children, so this yields null when the root holds no
      // view with this ID.
      VideoContainerView videocontainer = ViewBindings.findChildViewById(rootView, id);
      if (videocontainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found, so a missing child is
      // reported before any cast failure.
      return new DiscoveryViewContainerBinding((ConstraintLayout) rootView, videocontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
