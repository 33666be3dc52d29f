/*
 * Binds the guest state of an authentication component. It holds register and sign-in
 * MaterialButtons, a user icon, a userInfoLayout ConstraintLayout and two TextViews. inflate adds
 * the layout into the caller's parent and binds against it, so getRoot is that parent. bind checks
 * the six ids in a fixed order. It either returns a binding holding all six views or throws with
 * the name of the first absent id.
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
import com.google.android.material.button.MaterialButton;

public final class ComponentAuthenticationGuestBinding implements ViewBinding {
  /**
   * The root is typed as View because it is the caller's parent group, not a view declared in this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final ImageView userIcon;

  /**
   * This is a nested ConstraintLayout found by id. The root is stored separately in rootView, so
   * this field and getRoot are different views.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userInformation;

  @NonNull
  public final TextView userLabel;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ComponentAuthenticationGuestBinding(@NonNull View rootView,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton signInButton,
      @NonNull ImageView userIcon, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userInformation, @NonNull TextView userLabel) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userInformation = userInformation;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAuthenticationGuestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws early with the name "parent", because both the inflate and the later bind need this
    // group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the new views to parent.
    inflater.inflate(R.layout.component_authentication_guest, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAuthenticationGuestBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Order matters only for the message. For example, if registerButton and userLabel are both
    // absent, the break at the first check leaves id as R.id.registerButton.
    missingId: {
      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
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
      // userInformation and userLabel are both TextViews, so the type check cannot tell them
      // apart; only their ids decide which field receives which view.
      TextView userInformation = ViewBindings.findChildViewById(rootView, id);
      if (userInformation == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      return new ComponentAuthenticationGuestBinding(rootView, registerButton, signInButton,
          userIcon, userInfoLayout, userInformation, userLabel);
    }
    // The message uses the resource name of the id saved by the check that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
