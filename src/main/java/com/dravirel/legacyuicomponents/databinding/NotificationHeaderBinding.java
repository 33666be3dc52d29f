/*
 * Holds typed references to an inflated notification_header layout, whose root LinearLayout
 * contains an app-name text and a minute text. bind checks the two child ids in order and throws,
 * naming the first one that is absent. Otherwise it builds the binding, passing the root as both
 * rootView and dravirelArea.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class NotificationHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout dravirelArea;

  @NonNull
  public final TextView notificationAlertTypeMinuteText;

  public NotificationHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull LinearLayout dravirelArea,
      @NonNull TextView notificationAlertTypeMinuteText) {
    this.rootView = rootView;
    this.appName = appName;
    this.dravirelArea = dravirelArea;
    this.notificationAlertTypeMinuteText = notificationAlertTypeMinuteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root as the layout's own view. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view. appName
    // is checked first, and dravirelArea needs no lookup, so it can never be the reported id.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The root layout doubles as the dravirelArea view
      LinearLayout dravirelArea = (LinearLayout) rootView;

      id = R.id.notificationAlertTypeMinuteText;
      TextView notificationAlertTypeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlertTypeMinuteText == null) {
        break missingId;
      }

      return new NotificationHeaderBinding((LinearLayout) rootView, appName, dravirelArea,
          notificationAlertTypeMinuteText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
