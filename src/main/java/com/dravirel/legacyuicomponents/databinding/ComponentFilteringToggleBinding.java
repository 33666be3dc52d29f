/*
 * Binds a layout whose root view is itself a StyleableTabLayout, so no child lookup happens and
 * the root and filterOptionsTabLayout are the same object. inflate creates the root without
 * attaching it, adds it to parent only if asked, and then binds it.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.StyleableTabLayout;

public final class ComponentFilteringToggleBinding implements ViewBinding {
  @NonNull
  private final com.dravirel.legacyuicomponents.widget.StyleableTabLayout rootView;

  @NonNull
  public final com.dravirel.legacyuicomponents.widget.StyleableTabLayout filterOptionsTabLayout;

  private ComponentFilteringToggleBinding(
      @NonNull com.dravirel.legacyuicomponents.widget.StyleableTabLayout rootView,
      @NonNull
      com.dravirel.legacyuicomponents.widget.StyleableTabLayout filterOptionsTabLayout) {
    this.rootView = rootView;
    this.filterOptionsTabLayout = filterOptionsTabLayout;
  }

  @Override
  @NonNull
  public com.dravirel.legacyuicomponents.widget.StyleableTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFilteringToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root's layout attributes are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFilteringToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_filtering_toggle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFilteringToggleBinding bind(@NonNull View rootView) {
    // No lookup step here could fail on a null root, and casting null succeeds, so without this
    // check a null root would give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the tab layout.
    com.dravirel.legacyuicomponents.widget.StyleableTabLayout filterOptionsTabLayout = (com.dravirel.legacyuicomponents.widget.StyleableTabLayout) rootView;

    // Both casts throw ClassCastException if the root is another type of view; getRoot() and
    // filterOptionsTabLayout then return the same instance.
    return new ComponentFilteringToggleBinding((com.dravirel.legacyuicomponents.widget.StyleableTabLayout) rootView, filterOptionsTabLayout);
  }
}
