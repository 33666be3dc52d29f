/*
 * Binds the dynamic toolbar layout, which exposes only a FrameLayout container found by id.
 * inflate adds the layout's views into a required parent and binds against that parent, so the
 * returned root is the parent itself.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentDynamicToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout toolbarContainer;

  public ComponentDynamicToolbarBinding(@NonNull View rootView,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDynamicToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      // If no view with this id sits under rootView, the break leads to an exception naming
      // toolbarContainer. A view with the id but of another type fails with ClassCastException
      // instead.
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ComponentDynamicToolbarBinding(rootView, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentDynamicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because parent is both the attach target and the
    // bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_dynamic_toolbar, parent);
    return ComponentDynamicToolbarBinding.bind(parent);
  }
}
