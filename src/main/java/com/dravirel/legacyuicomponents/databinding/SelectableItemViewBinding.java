/*
 * Binds a selectable item made of a title, a subtitle and the itemtIcon image. Here the holder's
 * root is the caller's parent, not a view created by the layout. inflate adds the layout's content
 * straight into parent and then binds parent, so the three views are looked up among parent's
 * descendants. bind reports the first missing id.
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

public final class SelectableItemViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView itemtIcon;

  public SelectableItemViewBinding(@NonNull View rootView, @NonNull TextView itemSubTitle,
      @NonNull TextView itemTitle, @NonNull ImageView itemtIcon) {
    this.rootView = rootView;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.itemtIcon = itemtIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the detached overloads, this one needs a container, because the content is inflated
    // into it and the holder's root is that container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the content
    // becomes part of parent before the lookup.
    inflater.inflate(R.layout.selectable_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectableItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Runs the checks in order subtitle, title, icon. The exception names whichever id is missing
    // first.
    missingId: {
      id = R.id.itemSubTitle;
      TextView itemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemtIcon;
      ImageView itemtIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemtIcon == null) {
        break missingId;
      }

      return new SelectableItemViewBinding(rootView, itemSubTitle, itemTitle, itemtIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
