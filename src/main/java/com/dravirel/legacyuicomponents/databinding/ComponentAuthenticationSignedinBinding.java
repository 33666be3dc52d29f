/*
 * Gives callers typed references to the six views of the signed-in authentication layout, so they
 * need no lookups of their own. inflate adds the layout's views straight into the given parent and
 * then calls bind on that parent, so the parent itself becomes the root. bind can also be used
 * alone on a hierarchy that already exists. It looks up each child id in a fixed order and either
 * returns an instance with every field set or throws a NullPointerException naming the first id it
 * could not find.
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

/**
 * Only bind creates instances, and only after every lookup succeeds, so every public field is
 * non-null and refers to a view below rootView.
 */
public final class ComponentAuthenticationSignedinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userInformation;

  @NonNull
  public final TextView userLabel;

  private ComponentAuthenticationSignedinBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull MaterialButton subscribeButton, @NonNull ImageView userIcon,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userInformation,
      @NonNull TextView userLabel) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.subscribeButton = subscribeButton;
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
  public static ComponentAuthenticationSignedinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the new views to parent, so its
    // return value is not needed and bind then searches parent for them.
    inflater.inflate(R.layout.component_authentication_signedin, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAuthenticationSignedinBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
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

      return new ComponentAuthenticationSignedinBinding(rootView, chevron, subscribeButton,
          userIcon, userInfoLayout, userInformation, userLabel);
    }
    // Reached only through a break. If chevron and subscribeButton are found but userIcon is not,
    // id is R.id.userIcon and the message ends with a name such as "<package>:id/userIcon";
    // userInfoLayout, userInformation and userLabel are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
