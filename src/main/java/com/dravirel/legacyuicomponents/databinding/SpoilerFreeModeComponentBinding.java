/*
 * Binds the nine views of the spoiler_free_mode_component layout: an activation ConstraintLayout,
 * title and landing icons and texts, a description text, and a SwitchCompat inside a FrameLayout.
 * inflate adds the layout directly into a required parent and binds that parent, so getRoot
 * returns the caller's own container. bind resolves each child with ViewBindings.findChildViewById
 * in a fixed order. It builds the binding only after all nine are found; otherwise it throws with
 * the name of the first absent id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

/**
 * Use this class to access your UI components without a costly call to
 * {@code Resources#getIdentifier(String, String, String)}.
 */
public final class SpoilerFreeModeComponentBinding implements ViewBinding {
  /**
   * An untyped View root. When created through inflate it is the parent passed in, so nothing here
   * fixes its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout activationLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView landingIcon;

  @NonNull
  public final TextView landingTextView;

  @NonNull
  public final TextView landingTitleTextView;

  @NonNull
  public final SwitchCompat switcher;

  /**
   * The container of switcher, resolved by its own id independently of the switch inside it.
   */
  @NonNull
  public final FrameLayout switcherLayout;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTextView;

  private SpoilerFreeModeComponentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout activationLayout, @NonNull TextView descriptionTextView,
      @NonNull ImageView landingIcon, @NonNull TextView landingTextView,
      @NonNull TextView landingTitleTextView, @NonNull SwitchCompat switcher,
      @NonNull FrameLayout switcherLayout, @NonNull ImageView titleIcon,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.descriptionTextView = descriptionTextView;
    this.landingIcon = landingIcon;
    this.landingTextView = landingTextView;
    this.landingTitleTextView = landingTitleTextView;
    this.switcher = switcher;
    this.switcherLayout = switcherLayout;
    this.titleIcon = titleIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpoilerFreeModeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is refused because the views are added into it and it serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.spoiler_free_mode_component, parent);
    return bind(parent);
  }

  @NonNull
  public static SpoilerFreeModeComponentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, in this order: activationLayout, descriptionTextView,
    // landingIcon, landingTextView, landingTitleTextView, switcher, switcherLayout, titleIcon,
    // titleTextView. If, for example, switcher and titleIcon are both missing, the break after
    // switcher fires first and switcher is reported.
    missingId: {
      id = R.id.activationLayout;
      ConstraintLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.landingIcon;
      ImageView landingIcon = ViewBindings.findChildViewById(rootView, id);
      if (landingIcon == null) {
        break missingId;
      }

      id = R.id.landingTextView;
      TextView landingTextView = ViewBindings.findChildViewById(rootView, id);
      if (landingTextView == null) {
        break missingId;
      }

      id = R.id.landingTitleTextView;
      TextView landingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleTextView == null) {
        break missingId;
      }

      id = R.id.switcher;
      // Assigning the generic result to SwitchCompat casts it. A view with this id but of another
      // class raises ClassCastException rather than the missing-id error.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherLayout;
      FrameLayout switcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (switcherLayout == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SpoilerFreeModeComponentBinding(rootView, activationLayout, descriptionTextView,
          landingIcon, landingTextView, landingTitleTextView, switcher, switcherLayout, titleIcon,
          titleTextView);
    }
    // Reached only via a break, so id is always the id of the first missing view, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
