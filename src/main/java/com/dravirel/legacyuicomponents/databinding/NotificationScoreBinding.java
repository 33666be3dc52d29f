/*
 * Holds typed references to an inflated notification_score layout, using the same seven child view
 * ids as the notification_score_big binding; only the layout resource differs. inflate always
 * routes the new view tree through bind. bind looks up the additional score text, score area,
 * score text, and each team's image and name, in that order. It returns a binding only when every
 * view is present and otherwise throws, naming the first absent id, so no field of an instance is
 * ever null.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class NotificationScoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notificationAdditionalScoreText;

  @NonNull
  public final LinearLayout notificationScoreAreaLayout;

  @NonNull
  public final TextView notificationScoreText;

  @NonNull
  public final ImageView notificationTeam1Image;

  @NonNull
  public final TextView notificationTeam1Name;

  @NonNull
  public final ImageView notificationTeam2Image;

  @NonNull
  public final TextView notificationTeam2Name;

  public NotificationScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationAdditionalScoreText,
      @NonNull LinearLayout notificationScoreAreaLayout, @NonNull TextView notificationScoreText,
      @NonNull ImageView notificationTeam1Image, @NonNull TextView notificationTeam1Name,
      @NonNull ImageView notificationTeam2Image, @NonNull TextView notificationTeam2Name) {
    this.rootView = rootView;
    this.notificationAdditionalScoreText = notificationAdditionalScoreText;
    this.notificationScoreAreaLayout = notificationScoreAreaLayout;
    this.notificationScoreText = notificationScoreText;
    this.notificationTeam1Image = notificationTeam1Image;
    this.notificationTeam1Name = notificationTeam1Name;
    this.notificationTeam2Image = notificationTeam2Image;
    this.notificationTeam2Name = notificationTeam2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is given, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own LinearLayout, and attaching
    // is done afterwards with addView. That call needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.notification_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationScoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so when a null result breaks out of this block, id
    // still holds the view that was missing. For example, a layout without notificationScoreText
    // passes two lookups and reports that third id.
    missingId: {
      id = R.id.notificationAdditionalScoreText;
      TextView notificationAdditionalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (notificationAdditionalScoreText == null) {
        break missingId;
      }

      id = R.id.notificationScoreAreaLayout;
      LinearLayout notificationScoreAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationScoreAreaLayout == null) {
        break missingId;
      }

      id = R.id.notificationScoreText;
      TextView notificationScoreText = ViewBindings.findChildViewById(rootView, id);
      if (notificationScoreText == null) {
        break missingId;
      }

      id = R.id.notificationTeam1Image;
      ImageView notificationTeam1Image = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam1Image == null) {
        break missingId;
      }

      id = R.id.notificationTeam1Name;
      TextView notificationTeam1Name = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam1Name == null) {
        break missingId;
      }

      id = R.id.notificationTeam2Image;
      ImageView notificationTeam2Image = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam2Image == null) {
        break missingId;
      }

      id = R.id.notificationTeam2Name;
      TextView notificationTeam2Name = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam2Name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of returning.
      return new NotificationScoreBinding((LinearLayout) rootView, notificationAdditionalScoreText,
          notificationScoreAreaLayout, notificationScoreText, notificationTeam1Image,
          notificationTeam1Name, notificationTeam2Image, notificationTeam2Name);
    }
    // Resolving the resource name gives the exception a readable view id instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
