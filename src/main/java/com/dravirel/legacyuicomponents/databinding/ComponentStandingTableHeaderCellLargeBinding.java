/*
 * Binds the large variant of the standing table header cell, a layout made of one TextView that is
 * both root and cell. inflate builds it detached, optionally adds it to a parent, and passes the
 * root to bind, which null-checks and casts it.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class ComponentStandingTableHeaderCellLargeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView headerCell;

  public ComponentStandingTableHeaderCellLargeBinding(@NonNull TextView rootView,
      @NonNull TextView headerCell) {
    this.rootView = rootView;
    this.headerCell = headerCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableHeaderCellLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields an unattached cell; the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableHeaderCellLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; attaching is left to addView,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_standing_table_header_cell_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableHeaderCellLargeBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else would reject a null root, so it is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerCell and rootView end up as the same TextView; a root of another class throws
    // ClassCastException.
    TextView headerCell = (TextView) rootView;

    return new ComponentStandingTableHeaderCellLargeBinding((TextView) rootView, headerCell);
  }
}
