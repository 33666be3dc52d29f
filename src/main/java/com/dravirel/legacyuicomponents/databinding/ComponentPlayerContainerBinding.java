/*
 * Typed view holder for the component_player_container layout, exposing a PlayerErrorView and a
 * PlayerView. inflate attaches the layout into the supplied parent and binds the parent as root,
 * so the container owns both views. bind resolves them by id and throws with the resource name of
 * the first one missing.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.player.PlayerView;
import com.dravirel.legacyuicomponents.widget.PlayerErrorView;

public final class ComponentPlayerContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerErrorView playerErrorView;

  @NonNull
  public final PlayerView playerView;

  public ComponentPlayerContainerBinding(@NonNull View rootView,
      @NonNull PlayerErrorView playerErrorView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerErrorView = playerErrorView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly because the @NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate attaches the views to parent, so parent rather than a separate root is passed
    // to bind.
    inflater.inflate(R.layout.component_player_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // playerErrorView is looked up first, so its id is the one reported when both views are
    // absent.
    missingId: {
      id = R.id.playerErrorView;
      PlayerErrorView playerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ComponentPlayerContainerBinding(rootView, playerErrorView, playerView);
    }
    // Reached only through a break; when both lookups succeed, the method returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
