/*
 * Holds typed references to an inflated notification_score_big layout: a LinearLayout root holding
 * two team images and names, a score area, the score text and an additional score text. inflate
 * builds the view tree and always hands it to bind. bind resolves seven child views by id in a
 * fixed order and constructs the binding only if all of them exist; the first missing one aborts
 * with an exception that names it. The resulting fields are final and never null, and getRoot
 * returns the same LinearLayout that bind was given.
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

public final class NotificationScoreBigBinding implements ViewBinding {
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

  public NotificationScoreBigBinding(@NonNull LinearLayout rootView,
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
  public static NotificationScoreBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationScoreBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand, so root is the
    // inflated layout rather than the parent. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.notification_score_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationScoreBigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so a break leaves id naming the failing view. For
    // example, if only notificationTeam2Name is absent, six lookups pass and the exception reports
    // that seventh id.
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

      // rootView is cast to LinearLayout here, so the layout's root must be a LinearLayout or bind
      // throws ClassCastException.
      return new NotificationScoreBigBinding((LinearLayout) rootView,
          notificationAdditionalScoreText, notificationScoreAreaLayout, notificationScoreText,
          notificationTeam1Image, notificationTeam1Name, notificationTeam2Image,
          notificationTeam2Name);
    }
    // The numeric id is converted to its resource name so the NullPointerException message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
