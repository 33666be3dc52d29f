/*
 * Holds typed references to the views of the fragment_uicatalog_live_event layout: a
 * NestedScrollView root, one LiveEventHeadlines view, two LiveEventPageHeader views and a
 * LinearLayout. Both inflate overloads feed bind, which looks up the four children in order. bind
 * builds the object only when all of them exist, and otherwise throws a NullPointerException
 * naming the first missing id.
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

import com.dravirel.legacyuicomponents.widget.liveevent.LiveEventHeadlines;
import com.dravirel.legacyuicomponents.widget.liveevent.LiveEventPageHeader;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogLiveEventBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to NestedScrollView, so a root of another class
   * throws a ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LiveEventHeadlines liveEventHeadlines;

  @NonNull
  public final LiveEventPageHeader liveEventPageHeader;

  /**
   * Same type as liveEventPageHeader but a separate view found under its own id. The two reach the
   * constructor in that order and must not be swapped.
   */
  @NonNull
  public final LiveEventPageHeader liveEventPageHeader2;

  @NonNull
  public final LinearLayout widgetContainer;

  public FragmentUicatalogLiveEventBinding(@NonNull final NestedScrollView rootView,
      @NonNull final LiveEventHeadlines liveEventHeadlines,
      @NonNull final LiveEventPageHeader liveEventPageHeader,
      @NonNull final LiveEventPageHeader liveEventPageHeader2,
      @NonNull final LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.liveEventHeadlines = liveEventHeadlines;
    this.liveEventPageHeader = liveEventPageHeader;
    this.liveEventPageHeader2 = liveEventPageHeader2;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogLiveEventBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogLiveEventBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's root is returned. The parent only
    // provides layout parameters, and attaching happens below when asked.
    final View root = inflater.inflate(R.layout.fragment_uicatalog_live_event, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogLiveEventBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups search the descendants of rootView, not the root. The first null result jumps out
    // with id set to the missing view's id.
    missingId: {
      id = R.id.liveEventHeadlines;
      final LiveEventHeadlines liveEventHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (liveEventHeadlines == null) {
        break missingId;
      }

      id = R.id.liveEventPageHeader;
      final LiveEventPageHeader liveEventPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveEventPageHeader == null) {
        break missingId;
      }

      id = R.id.liveEventPageHeader2;
      final LiveEventPageHeader liveEventPageHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (liveEventPageHeader2 == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      final LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only after all four children were found.
      return new FragmentUicatalogLiveEventBinding((NestedScrollView) rootView, liveEventHeadlines,
          liveEventPageHeader, liveEventPageHeader2, widgetContainer);
    }
    // If liveEventPageHeader2 is absent, for example, widgetContainer is never searched and the
    // message names liveEventPageHeader2 in package:type/entry form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
