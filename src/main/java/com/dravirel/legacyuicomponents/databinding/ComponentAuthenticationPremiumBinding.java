/*
 * Binds the premium state of an authentication component. It holds a chevron ImageView, a TagView,
 * a user icon, a userInfoLayout ConstraintLayout and four TextViews, two of them for the
 * subscription title and date. inflate adds the layout into the caller's parent and binds against
 * that parent. bind then checks eight ids in order and either returns all eight views or throws
 * for the first one missing. The names userIcon, userInfoLayout, userInformation and userLabel are
 * the same R.id constants the guest binding uses, and each binding looks them up only under the
 * root it is given.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.TagView;

public final class ComponentAuthenticationPremiumBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, and getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * The lookup result is cast to TagView, so a view of another class with this id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TagView tagView;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userInformation;

  @NonNull
  public final TextView userLabel;

  /**
   * userSubscriptionDateInfo, userSubscriptionTitle, userInformation and userLabel are all
   * TextViews. Only their ids, not their types, decide which field each view lands in.
   */
  @NonNull
  public final TextView userSubscriptionDateInfo;

  @NonNull
  public final TextView userSubscriptionTitle;

  private ComponentAuthenticationPremiumBinding(@NonNull View rootView,
      @NonNull ImageView chevron, @NonNull TagView tagView, @NonNull ImageView userIcon,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userInformation,
      @NonNull TextView userLabel, @NonNull TextView userSubscriptionDateInfo,
      @NonNull TextView userSubscriptionTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.tagView = tagView;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userInformation = userInformation;
    this.userLabel = userLabel;
    this.userSubscriptionDateInfo = userSubscriptionDateInfo;
    this.userSubscriptionTitle = userSubscriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAuthenticationPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the name "parent" before any inflation, because the views must go into an
    // existing group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent.
    inflater.inflate(R.layout.component_authentication_premium, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAuthenticationPremiumBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Checks run from chevron to userSubscriptionTitle. For example, if chevron is present but
    // tagView and userSubscriptionTitle are both absent, the break at the second check leaves id
    // as R.id.tagView, so tagView is reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userInformation;
      TextView userInformation = ViewBindings.findChildViewById(rootView, id);
      if (userInformation == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userSubscriptionDateInfo;
      TextView userSubscriptionDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionDateInfo == null) {
        break missingId;
      }

      id = R.id.userSubscriptionTitle;
      TextView userSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionTitle == null) {
        break missingId;
      }

      // Every null lookup breaks out before this line, so the constructor only ever receives eight
      // non-null views.
      return new ComponentAuthenticationPremiumBinding(rootView, chevron, tagView, userIcon,
          userInfoLayout, userInformation, userLabel, userSubscriptionDateInfo,
          userSubscriptionTitle);
    }
    // getResourceName turns the saved id into the resource name that appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
