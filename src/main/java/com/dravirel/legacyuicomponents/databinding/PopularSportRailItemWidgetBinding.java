/*
 * Holds the image and label of one popular_sport_rail_item_widget view, rooted at a LinearLayout.
 * Both inflate methods create the tree and pass its root to bind. bind finds the two children by
 * id and throws a NullPointerException naming the first one missing; otherwise it builds the
 * instance, which only stores the three references.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class PopularSportRailItemWidgetBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView popularSportRailItemImage;

  @NonNull
  public final TextView popularSportRailItemLabel;

  public PopularSportRailItemWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popularSportRailItemImage, @NonNull TextView popularSportRailItemLabel) {
    this.rootView = rootView;
    this.popularSportRailItemImage = popularSportRailItemImage;
    this.popularSportRailItemLabel = popularSportRailItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSportRailItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularSportRailItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popular_sport_rail_item_widget, parent, false);
    // Attaching here rather than inside inflate means bind gets the item root; a null parent with
    // attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularSportRailItemWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popularSportRailItemImage;
      ImageView popularSportRailItemImage = ViewBindings.findChildViewById(rootView, id);
      if (popularSportRailItemImage == null) {
        break missingId;
      }

      id = R.id.popularSportRailItemLabel;
      TextView popularSportRailItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (popularSportRailItemLabel == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout gives a
      // ClassCastException instead of the missing-view message.
      return new PopularSportRailItemWidgetBinding((LinearLayout) rootView,
          popularSportRailItemImage, popularSportRailItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
