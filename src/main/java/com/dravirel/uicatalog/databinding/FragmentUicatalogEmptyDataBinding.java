/*
 * Binds the empty-data catalog layout, a NestedScrollView wrapping a LinearLayout named
 * widgetContainer, to typed fields. inflate builds the tree, optionally attaches it to a parent,
 * and passes it to bind. bind resolves the single container or throws, so a returned binding
 * always has a non-null widgetContainer.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.uicatalog.R;

public final class FragmentUicatalogEmptyDataBinding implements ViewBinding {
  public final NestedScrollView root;

  @NonNull
  public final LinearLayout widgetContainer;

  public FragmentUicatalogEmptyDataBinding(NestedScrollView root,
      LinearLayout widgetContainer) {
    this.root = root;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUicatalogEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so inflate returns the layout root itself and not the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_uicatalog_empty_data, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so a true flag with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogEmptyDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind only accepts the root of this layout and not
      // a child view.
      return new FragmentUicatalogEmptyDataBinding((NestedScrollView) rootView, widgetContainer);
    }
    // Runs only after the break, when id still holds the id of widgetContainer, the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
