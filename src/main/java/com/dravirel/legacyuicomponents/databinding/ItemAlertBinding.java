/*
 * Wraps the item_alert layout, whose root view is itself a SelectableItemView. rootView and
 * contentView therefore always refer to the same object, and bind only checks for null and casts.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.SelectableItemView;

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final SelectableItemView rootView;

  @NonNull
  public final SelectableItemView contentView;

  private ItemAlertBinding(@NonNull SelectableItemView rootView,
      @NonNull SelectableItemView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public SelectableItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true the view is added
    // manually, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // An explicit null check gives a clear NullPointerException before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the content view is the root. A root that is not a
    // SelectableItemView makes this cast throw a ClassCastException.
    SelectableItemView contentView = (SelectableItemView) rootView;

    return new ItemAlertBinding((SelectableItemView) rootView, contentView);
  }
}
