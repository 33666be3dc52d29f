/*
 * Gives typed access to the fragment_uicatalog_rail layout, a NestedScrollView root with one
 * required LinearLayout descendant, widgetContainer. inflate builds the tree and passes it to
 * bind, which must find that child before the private constructor runs.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.uicatalog.R;

public final class FragmentUicatalogRailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by id below the root, so it is a separate view from getRoot().
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private FragmentUicatalogRailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the new root is returned. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_uicatalog_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogRailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root type is checked only by this cast, so a root that is not a NestedScrollView
      // throws a ClassCastException even after widgetContainer was found.
      return new FragmentUicatalogRailBinding((NestedScrollView) rootView, widgetContainer);
    }
    // Reached only when widgetContainer is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
