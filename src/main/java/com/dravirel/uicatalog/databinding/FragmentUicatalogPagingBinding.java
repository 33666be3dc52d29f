/*
 * Gives typed access to the fragment_uicatalog_paging layout, a LinearLayout root that contains a
 * VodListWidget. inflate builds the tree and passes it to bind, which requires that one child
 * before the private constructor runs.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.vod.VodListWidget;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogPagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VodListWidget videoInfoList;

  @NonNull
  public final LinearLayout widgetContainer;

  private FragmentUicatalogPagingBinding(@NonNull LinearLayout rootView,
      @NonNull VodListWidget videoInfoList, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.videoInfoList = videoInfoList;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the new root, not the parent, is
    // returned. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_uicatalog_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogPagingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.videoInfoList;
      VodListWidget videoInfoList = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoList == null) {
        break missingId;
      }

      // widgetContainer is the root itself, not a child looked up by id, so getRoot() and
      // widgetContainer are the same object. No lookup can fail here, but a root that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new FragmentUicatalogPagingBinding((LinearLayout) rootView, videoInfoList,
          widgetContainer);
    }
    // Reached only when videoInfoList is absent, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
