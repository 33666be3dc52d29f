/*
 * Binds a header layout whose views are inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding root. bind then finds the widgetName TextView somewhere under
 * that root.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.uicatalog.R;

public final class UicatalogWidgetHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView widgetName;

  public UicatalogWidgetHeaderBinding(@NonNull View rootView, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.widgetName = widgetName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free inflate overload, because without a parent there would be no root to
   * bind to.
   */
  @NonNull
  public static UicatalogWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check: despite @NonNull, a null parent fails here with the message "parent"
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the inflated content to parent, and its return value is
    // ignored.
    inflater.inflate(R.layout.uicatalog_widget_header, parent);
    // Binds parent rather than the inflated content, so getRoot returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static UicatalogWidgetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widgetName;
      TextView widgetName = ViewBindings.findChildViewById(rootView, id);
      if (widgetName == null) {
        break missingId;
      }

      return new UicatalogWidgetHeaderBinding(rootView, widgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
