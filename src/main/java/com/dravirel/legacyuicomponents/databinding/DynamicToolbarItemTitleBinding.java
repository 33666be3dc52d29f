/*
 * Wraps a layout whose root is itself the toolbar title TextView, so rootView and
 * dynamicToolbarTitle always hold the same object. inflate creates the view detached and hands it
 * to bind, which only null-checks and casts it.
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

public final class DynamicToolbarItemTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView dynamicToolbarTitle;

  public DynamicToolbarItemTitleBinding(@NonNull TextView rootView,
      @NonNull TextView dynamicToolbarTitle) {
    this.rootView = rootView;
    this.dynamicToolbarTitle = dynamicToolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicToolbarItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicToolbarItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with false never attaches. Only addView below does, so a null parent with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dynamic_toolbar_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicToolbarItemTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by ID. A root that is not a TextView fails this cast with
    // ClassCastException.
    TextView dynamicToolbarTitle = (TextView) rootView;
    return new DynamicToolbarItemTitleBinding((TextView) rootView, dynamicToolbarTitle);
  }
}
