/*
 * Binds a standing table header cell whose layout is a single TextView, so the root and the cell
 * are the same view. inflate creates it detached, optionally adds it to a parent, and passes it to
 * bind, which checks for null and casts.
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

public final class ComponentStandingTableHeaderCellBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView headerCell;

  public ComponentStandingTableHeaderCellBinding(@NonNull TextView rootView,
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
  public static ComponentStandingTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The cell is returned unattached; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_standing_table_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableHeaderCellBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cell is the root itself, not a child, so no id lookup is done; a non-TextView root
    // throws ClassCastException.
    TextView headerCell = (TextView) rootView;

    return new ComponentStandingTableHeaderCellBinding((TextView) rootView, headerCell);
  }
}
