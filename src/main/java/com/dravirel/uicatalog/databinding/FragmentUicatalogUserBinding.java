/*
 * Wraps the user catalog layout, rooted in a NestedScrollView, in a view binding holding three
 * authentication views, the spoiler free mode component and a widget container. Both inflate
 * overloads inflate detached, attach to the parent only on request, and then call bind on the new
 * root. bind looks up all five children in a fixed order and stops at the first one absent. It
 * then throws with that child's resource name, so a binding exists only when every child is
 * present.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.user.AuthenticationGuestView;
import com.dravirel.legacyuicomponents.widget.user.AuthenticationPremiumView;
import com.dravirel.legacyuicomponents.widget.user.AuthenticationSignedInView;
import com.dravirel.legacyuicomponents.widget.userprofile.spoilerfreemode.SpoilerFreeModeComponent;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogUserBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot() returns the scroll view without a cast at call sites.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AuthenticationGuestView authenticationGuestView;

  @NonNull
  public final AuthenticationPremiumView authenticationPremiumView;

  @NonNull
  public final AuthenticationSignedInView authenticationSignedInView;

  @NonNull
  public final SpoilerFreeModeComponent spoilerFreeView;

  @NonNull
  public final LinearLayout widgetContainer;

  private FragmentUicatalogUserBinding(@NonNull NestedScrollView rootView,
      @NonNull AuthenticationGuestView authenticationGuestView,
      @NonNull AuthenticationPremiumView authenticationPremiumView,
      @NonNull AuthenticationSignedInView authenticationSignedInView,
      @NonNull SpoilerFreeModeComponent spoilerFreeView, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.authenticationGuestView = authenticationGuestView;
    this.authenticationPremiumView = authenticationPremiumView;
    this.authenticationSignedInView = authenticationSignedInView;
    this.spoilerFreeView = spoilerFreeView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the scroll view itself; passing parent still gives
    // it matching layout params.
    View root = inflater.inflate(R.layout.fragment_uicatalog_user, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogUserBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the first view not found; for
    // example, if only spoilerFreeView is absent, the three authentication views are found and the
    // message names spoilerFreeView.
    missingId: {
      id = R.id.authenticationGuestView;
      AuthenticationGuestView authenticationGuestView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationGuestView == null) {
        break missingId;
      }

      id = R.id.authenticationPremiumView;
      AuthenticationPremiumView authenticationPremiumView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPremiumView == null) {
        break missingId;
      }

      id = R.id.authenticationSignedInView;
      AuthenticationSignedInView authenticationSignedInView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSignedInView == null) {
        break missingId;
      }

      id = R.id.spoilerFreeView;
      SpoilerFreeModeComponent spoilerFreeView = ViewBindings.findChildViewById(rootView, id);
      if (spoilerFreeView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted layouts, the widget container here is a child found by id,
      // a separate view from the scroll view root.
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all five children were found, and throws
      // ClassCastException if the root is of another type.
      return new FragmentUicatalogUserBinding((NestedScrollView) rootView, authenticationGuestView,
          authenticationPremiumView, authenticationSignedInView, spoilerFreeView, widgetContainer);
    }
    // Turns the integer id of the missing child into its resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
