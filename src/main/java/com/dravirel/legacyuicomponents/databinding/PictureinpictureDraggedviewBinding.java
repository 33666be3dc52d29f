/*
 * Binds the close button of the pictureinpicture_draggedview layout, which is always inflated
 * straight into a caller's container. The binding's root is that container itself rather than a
 * separate layout root, so getRoot returns the parent passed to inflate.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class PictureinpictureDraggedviewBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final ImageView closeButton;

  public PictureinpictureDraggedviewBinding(@NonNull View rootView,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureinpictureDraggedviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this explicit check fails before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the views to parent at once, which is why bind is given parent
    // rather than a separate root.
    inflater.inflate(R.layout.pictureinpicture_draggedview, parent);
    return bind(parent);
  }

  @NonNull
  public static PictureinpictureDraggedviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new PictureinpictureDraggedviewBinding(rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
