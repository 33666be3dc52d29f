/*
 * Binds the views of the commons_section_title layout to typed fields. inflate adds the layout's
 * views into a required parent, then bind looks up the rail option stub, the separator and the
 * title under that parent and packs them into one holder. Callers get either a fully populated
 * binding or an exception naming the first view id that was not found.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class CommonsSectionTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewStub railOptionStub;

  @NonNull
  public final View titleSeparatorView;

  @NonNull
  public final TextView titleTextView;

  public CommonsSectionTitleBinding(@NonNull View rootView, @NonNull ViewStub railOptionStub,
      @NonNull View titleSeparatorView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.railOptionStub = railOptionStub;
    this.titleSeparatorView = titleSeparatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonsSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. When a lookup returns null and breaks out of
    // this block, id still holds that view's id for the message below. Lookups run in field order,
    // so only the first absent view is ever reported.
    missingId: {
      id = R.id.railOptionStub;
      ViewStub railOptionStub = ViewBindings.findChildViewById(rootView, id);
      if (railOptionStub == null) {
        break missingId;
      }

      id = R.id.titleSeparatorView;
      View titleSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CommonsSectionTitleBinding(rootView, railOptionStub, titleSeparatorView,
          titleTextView);
    }
    // The resource name of the failing id is read from rootView's own resources, so the message
    // shows the readable entry name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonsSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the layout's children directly into parent. That is why
    // bind runs on parent rather than on a returned view, and why parent becomes the binding's
    // root.
    inflater.inflate(R.layout.commons_section_title, parent);
    return CommonsSectionTitleBinding.bind(parent);
  }
}
