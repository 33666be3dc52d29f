/*
 * Wraps the fragment_uicatalog_alert layout, whose single top view is an AlertListView. Both
 * inflate overloads go through bind, which needs no child lookup because the root itself is the
 * bound view.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.widget.alerts.AlertListView;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogAlertBinding implements ViewBinding {
  private final AlertListView rootView;

  /**
   * This is the same object as rootView, because the layout's root carries this ID, so getRoot and
   * matchPageAlert always return one view.
   */
  public final AlertListView matchPageAlert;

  private FragmentUicatalogAlertBinding(AlertListView rootView,
      AlertListView matchPageAlert) {
    this.rootView = rootView;
    this.matchPageAlert = matchPageAlert;
  }

  @Override
  public AlertListView getRoot() {
    return rootView;
  }

  public static FragmentUicatalogAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUicatalogAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added to parent when attachToParent is true. In that
    // case a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_uicatalog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUicatalogAlertBinding bind(View rootView) {
    // The only check is for null, because there is no child to find. A non-AlertListView root
    // would instead fail at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlertListView matchPageAlert = (AlertListView) rootView;

    return new FragmentUicatalogAlertBinding((AlertListView) rootView, matchPageAlert);
  }
}
