/*
 * Holds typed references to the views of the fragment_uicatalog_home layout so callers reach them
 * through final fields instead of looking each one up. Both inflate overloads end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind looks up each required child in
 * a fixed order and builds the object only when all ten are present. The first absent child stops
 * the lookup, and a NullPointerException names its resource. After construction the object only
 * exposes the views, with no further state or call order.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.uicatalog.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentUicatalogHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to ScrollView, so a root of another
   * class fails there with a ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final TextView appVersionValue;

  @NonNull
  public final TextView batchInstallationIdLabel;

  @NonNull
  public final TextView batchInstallationIdValue;

  @NonNull
  public final MaterialButton composePreviewsBtn;

  @NonNull
  public final TextView domainLabel;

  @NonNull
  public final Spinner domainSpinner;

  @NonNull
  public final MaterialButton idInjectionBtn;

  @NonNull
  public final MaterialButton notificationPageBtn;

  @NonNull
  public final MaterialButton widgetListBtn;

  /**
   * Stores the views as given, without checking them. bind is the path that makes sure every one
   * was found before it calls this.
   */
  public FragmentUicatalogHomeBinding(@NonNull final ScrollView rootView,
      @NonNull final TextView appVersionLabel, @NonNull final TextView appVersionValue,
      @NonNull final TextView batchInstallationIdLabel,
      @NonNull final TextView batchInstallationIdValue,
      @NonNull final MaterialButton composePreviewsBtn, @NonNull final TextView domainLabel,
      @NonNull final Spinner domainSpinner, @NonNull final MaterialButton idInjectionBtn,
      @NonNull final MaterialButton notificationPageBtn,
      @NonNull final MaterialButton widgetListBtn) {
    this.rootView = rootView;
    this.appVersionLabel = appVersionLabel;
    this.appVersionValue = appVersionValue;
    this.batchInstallationIdLabel = batchInstallationIdLabel;
    this.batchInstallationIdValue = batchInstallationIdValue;
    this.composePreviewsBtn = composePreviewsBtn;
    this.domainLabel = domainLabel;
    this.domainSpinner = domainSpinner;
    this.idInjectionBtn = idInjectionBtn;
    this.notificationPageBtn = notificationPageBtn;
    this.widgetListBtn = widgetListBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentUicatalogHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. The parent still supplies layout parameters, and attaching is done by hand below.
    final View root = inflater.inflate(R.layout.fragment_uicatalog_home, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, so
   * every id below must sit inside the root.
   */
  @NonNull
  public static FragmentUicatalogHomeBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appVersionLabel;
      final TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.appVersionValue;
      final TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.batchInstallationIdLabel;
      final TextView batchInstallationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (batchInstallationIdLabel == null) {
        break missingId;
      }

      id = R.id.batchInstallationIdValue;
      final TextView batchInstallationIdValue = ViewBindings.findChildViewById(rootView, id);
      if (batchInstallationIdValue == null) {
        break missingId;
      }

      id = R.id.composePreviewsBtn;
      final MaterialButton composePreviewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (composePreviewsBtn == null) {
        break missingId;
      }

      id = R.id.domainLabel;
      final TextView domainLabel = ViewBindings.findChildViewById(rootView, id);
      if (domainLabel == null) {
        break missingId;
      }

      id = R.id.domainSpinner;
      final Spinner domainSpinner = ViewBindings.findChildViewById(rootView, id);
      if (domainSpinner == null) {
        break missingId;
      }

      id = R.id.idInjectionBtn;
      final MaterialButton idInjectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (idInjectionBtn == null) {
        break missingId;
      }

      id = R.id.notificationPageBtn;
      final MaterialButton notificationPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationPageBtn == null) {
        break missingId;
      }

      id = R.id.widgetListBtn;
      final MaterialButton widgetListBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetListBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. This is the single place the
      // constructor is called, so its argument order must match the constructor.
      return new FragmentUicatalogHomeBinding((ScrollView) rootView, appVersionLabel,
          appVersionValue, batchInstallationIdLabel, batchInstallationIdValue, composePreviewsBtn,
          domainLabel, domainSpinner, idInjectionBtn, notificationPageBtn, widgetListBtn);
    }
    // id still holds the last id assigned before the failed lookup. For example, if domainSpinner
    // is absent, the three buttons after it are never looked up, and the message names
    // domainSpinner in getResourceName's package:type/entry form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
