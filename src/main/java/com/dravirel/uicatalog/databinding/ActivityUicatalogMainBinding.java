/*
 * Binds the main catalog activity layout, whose root is a CoordinatorLayout containing a
 * DynamicToolbar, to typed fields. inflate creates the view tree, adds it to the parent only when
 * asked, and passes it to bind. bind either returns a binding whose toolbar is present or throws
 * naming the missing id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.uicatalog.R;

public final class ActivityUicatalogMainBinding implements ViewBinding {
  public final CoordinatorLayout root;

  @NonNull
  public final DynamicToolbar toolbar;

  public ActivityUicatalogMainBinding(CoordinatorLayout root,
      DynamicToolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUicatalogMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent; the caller attaches the root later, for example as
    // the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUicatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually. When LayoutInflater
    // attaches, it returns the parent instead of the layout root, so bind would receive the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_uicatalog_main, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null; the one-argument overload always
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUicatalogMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      DynamicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting assumes the view passed to bind is the layout's CoordinatorLayout root; any other
      // view type fails here with ClassCastException.
      return new ActivityUicatalogMainBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Converts the numeric id into its full resource name so the exception names the view, for
    // example the toolbar entry, rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
