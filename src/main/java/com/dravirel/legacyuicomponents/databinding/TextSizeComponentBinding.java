/*
 * Gives typed access to the text size component layout: a title icon and text, a description text,
 * an info container, and a settings container with its open-settings button. inflate adds the
 * layout directly under parent and then binds parent itself, so parent becomes the root. bind
 * resolves each required view by id in a fixed order and fails at the first one missing, and the
 * constructor only stores the found references.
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

public final class TextSizeComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final MaterialButton openSettingsButton;

  @NonNull
  public final ConstraintLayout openSettingsContainer;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so a binding can only be created through bind, which guarantees that all six views
   * were found.
   */
  private TextSizeComponentBinding(@NonNull View rootView,
      @NonNull TextView descriptionTextView, @NonNull ConstraintLayout infoLayout,
      @NonNull MaterialButton openSettingsButton,
      @NonNull ConstraintLayout openSettingsContainer, @NonNull ImageView titleIcon,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.infoLayout = infoLayout;
    this.openSettingsButton = openSettingsButton;
    this.openSettingsContainer = openSettingsContainer;
    this.titleIcon = titleIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSizeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check produces a NullPointerException naming parent despite the non-null
    // annotation. The views are always attached, so a null parent has nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the views to parent. Its return value, parent itself, is not
    // needed because parent is passed straight to bind.
    inflater.inflate(R.layout.text_size_component, parent);
    return bind(parent);
  }

  @NonNull
  public static TextSizeComponentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view's id.
    // That single value drives the error message below.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // Containers are looked up by id like the leaf views, so renaming an id in the layout
      // without updating it here makes bind throw.
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.openSettingsButton;
      MaterialButton openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.openSettingsContainer;
      ConstraintLayout openSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsContainer == null) {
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

      // Reached only when all six lookups succeed, so none of the public fields can be null.
      return new TextSizeComponentBinding(rootView, descriptionTextView, infoLayout,
          openSettingsButton, openSettingsContainer, titleIcon, titleTextView);
    }
    // Converts the missing integer id into its resource name, so the exception identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
