/*
 * Wraps the item_live_event_headline layout, a ConstraintLayout containing a hyphen TextView and a
 * title TextView. inflate creates the tree detached, attaches it to parent on request, then calls
 * bind. bind finds both children by id and, if either is absent, fails with that id's resource
 * name.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ItemLiveEventHeadlineBinding implements ViewBinding {
  /**
   * Named rootView rather than root; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final TextView title;

  public ItemLiveEventHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hyphen, @NonNull TextView title) {
    this.rootView = rootView;
    this.hyphen = hyphen;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEventHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEventHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_live_event_headline, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEventHeadlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.hyphen;
      // hyphen is looked up before title, so when both are missing the error names hyphen.
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemLiveEventHeadlineBinding((ConstraintLayout) rootView, hyphen, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
