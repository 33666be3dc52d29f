/*
 * Wraps the standing table header layout, whose root LinearLayout is the only view the holder
 * exposes. inflate builds the header detached, optionally adds it to a parent, and hands the root
 * to bind, which only checks and casts it.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class ComponentStandingTableHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ComponentStandingTableHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached header that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_standing_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ComponentStandingTableHeaderBinding((LinearLayout) rootView);
  }
}
