/*
 * Binds a standing table row cell whose layout is a single TextView serving as both root and cell.
 * inflate builds it detached, optionally adds it to a parent, and passes it to bind, which
 * null-checks and casts it.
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

public final class ComponentStandingTableRowCellBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rowCell;

  public ComponentStandingTableRowCellBinding(@NonNull TextView rootView,
      @NonNull TextView rowCell) {
    this.rootView = rootView;
    this.rowCell = rowCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableRowCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached cell; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableRowCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, addView attaches the cell
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.component_standing_table_row_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableRowCellBinding bind(@NonNull View rootView) {
    // No child lookups dereference rootView, so a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowCell is the root itself, so both fields hold the same TextView; a root of another class
    // throws ClassCastException.
    TextView rowCell = (TextView) rootView;

    return new ComponentStandingTableRowCellBinding((TextView) rootView, rowCell);
  }
}
