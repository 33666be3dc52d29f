/*
 * Wraps a layout whose root is itself the single cell TextView, so rootView and rowCell always
 * hold the same object. A binding comes either from inflate, which creates the view and passes it
 * to bind, or from passing an existing view straight to bind.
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

public final class ComponentStandingTableRowCellLargeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rowCell;

  public ComponentStandingTableRowCellLargeBinding(@NonNull TextView rootView,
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
  public static ComponentStandingTableRowCellLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandingTableRowCellLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches the view. Attaching happens only through
    // addView below, so parent must be non-null whenever attachToParent is true, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.component_standing_table_row_cell_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStandingTableRowCellLargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is the cell. The cast throws ClassCastException if the
    // view is not a TextView.
    TextView rowCell = (TextView) rootView;
    return new ComponentStandingTableRowCellLargeBinding((TextView) rootView, rowCell);
  }
}
