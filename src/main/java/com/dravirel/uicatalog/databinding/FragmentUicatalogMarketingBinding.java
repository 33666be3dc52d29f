/*
 * Holds typed references to the views of the fragment_uicatalog_marketing layout: a
 * NestedScrollView root, two MarketingView children and a LinearLayout. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up the three children in order and
 * builds the object only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

import com.dravirel.legacyuicomponents.widget.MarketingView;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogMarketingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to NestedScrollView, so any other root class throws a
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MarketingView marketingView1;

  @NonNull
  public final MarketingView marketingView2;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * The two MarketingView parameters share a type, so swapping them compiles. Their order must
   * follow the call in bind.
   */
  public FragmentUicatalogMarketingBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MarketingView marketingView1, @NonNull final MarketingView marketingView2,
      @NonNull final LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.marketingView1 = marketingView1;
    this.marketingView2 = marketingView2;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogMarketingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogMarketingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back. Attaching happens below
    // only when requested, and a null parent then makes addView throw a NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_uicatalog_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogMarketingBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups cover the descendants of rootView only. A null result leaves the block with id still
    // set to that child's id.
    missingId: {
      id = R.id.marketingView1;
      final MarketingView marketingView1 = ViewBindings.findChildViewById(rootView, id);
      if (marketingView1 == null) {
        break missingId;
      }

      id = R.id.marketingView2;
      final MarketingView marketingView2 = ViewBindings.findChildViewById(rootView, id);
      if (marketingView2 == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      final LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when both MarketingView lookups and the widgetContainer lookup succeeded.
      return new FragmentUicatalogMarketingBinding((NestedScrollView) rootView, marketingView1,
          marketingView2, widgetContainer);
    }
    // For example, if marketingView1 is missing, the other two ids are never searched and the
    // error names marketingView1 in package:type/entry form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
