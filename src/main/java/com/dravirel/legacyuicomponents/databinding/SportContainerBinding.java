/*
 * Binds a sport container holding a chevron image and a sport name text view. The caller's parent
 * serves as the holder's root. inflate adds the layout's content into parent and binds parent
 * itself. bind fails with the first missing id.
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

public final class SportContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView sportName;

  public SportContainerBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView sportName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.sportName = sportName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent directly, since the bound root below is parent and not the
    // inflated view.
    inflater.inflate(R.layout.sport_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SportContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The chevron is checked before sportName. If both are missing, only the chevron id is
    // reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.sportName;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      return new SportContainerBinding(rootView, chevron, sportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
