/*
 * Wraps a layout whose root is itself an AppCompatImageView, so rootView and dynamicToolbarLogo
 * always hold the same object. inflate passes the new view to bind. Binding an existing view only
 * checks it for null and casts it, with no search by ID.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class DynamicToolbarItemLogoBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView dynamicToolbarLogo;

  public DynamicToolbarItemLogoBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView dynamicToolbarLogo) {
    this.rootView = rootView;
    this.dynamicToolbarLogo = dynamicToolbarLogo;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicToolbarItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicToolbarItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching only through addView lets a parent still be given for inflation without attaching.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dynamic_toolbar_item_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicToolbarItemLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not an AppCompatImageView.
    AppCompatImageView dynamicToolbarLogo = (AppCompatImageView) rootView;
    return new DynamicToolbarItemLogoBinding((AppCompatImageView) rootView, dynamicToolbarLogo);
  }
}
