/*
 * Binds the base tab layout with plain view binding. inflate creates the fragment_base_tab view
 * tree, and bind checks that the tab layout, the error view and the view pager all exist before
 * building the binding. The root LinearLayout also serves as tabContainer, so both fields point at
 * the same view. A missing required child ends in a NullPointerException that names the absent id.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravirel.legacyuicomponents.widget.StyleableTabLayout;
import com.dravirel.presentation.R;
import com.dravirel.uicomponents.ui.xml.widget.ErrorView;

public final class FragmentBaseTabBinding implements ViewBinding {
  /**
   * Holds the same object as tabContainer when the binding is built by bind.
   */
  public final LinearLayout root;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final StyleableTabLayout tabs;

  @NonNull
  public final ErrorView viewError;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentBaseTabBinding(LinearLayout root, LinearLayout tabContainer,
      StyleableTabLayout tabs, ErrorView viewError,
      ViewPager2 viewPager) {
    this.root = root;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.viewError = viewError;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so bind receives the
    // layout's own root rather than the parent, while parent still provides layout parameters.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_base_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout tabContainer = (LinearLayout) rootView;

      id = R.id.tabs;
      StyleableTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewError;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBaseTabBinding((LinearLayout) rootView, tabContainer, tabs, viewError,
          viewPager);
    }
    // If tabs and viewError are found but viewPager is not, id still holds R.id.viewPager here,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
