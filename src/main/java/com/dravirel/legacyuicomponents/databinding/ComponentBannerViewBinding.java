/*
 * Collects the banner layout's chevron, logo and three text views (days label, days number and
 * message) into one holder. inflate fills a required parent with the layout's views and binds
 * against that parent. bind can also be called on any view that already contains those ids. Either
 * all five views are found or construction stops with an exception naming the first missing one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentBannerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final TextView daysNumberLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  public ComponentBannerViewBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView daysLabel, @NonNull TextView daysNumberLabel, @NonNull ImageView logo,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.daysLabel = daysLabel;
    this.daysNumberLabel = daysNumberLabel;
    this.logo = logo;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search below rootView in the order chevron, daysLabel, daysNumberLabel, logo,
    // message. The id set just before each lookup is what the error path reports.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.daysLabel;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.daysNumberLabel;
      TextView daysNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysNumberLabel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ComponentBannerViewBinding(rootView, chevron, daysLabel, daysNumberLabel, logo,
          message);
    }
    // For example, if chevron and daysLabel exist but daysNumberLabel does not, id still equals
    // R.id.daysNumberLabel, and its resource name ends up in the message. logo and message are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout into parent. The
    // returned binding's root is therefore parent, not a new view.
    inflater.inflate(R.layout.component_banner_view, parent);
    return ComponentBannerViewBinding.bind(parent);
  }
}
