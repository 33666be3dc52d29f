/*
 * Binds the error view layout: an icon, a message text view and a Material retry button. inflate
 * attaches the layout into a required parent and passes that parent to bind. bind finds the three
 * views by id in that order and either returns the holder or throws naming the first missing view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.google.android.material.button.MaterialButton;

public final class ComponentErrorViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final MaterialButton tryAgainButton;

  public ComponentErrorViewBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessageView, @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorMessageView = errorMessageView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Every branch out of this block carries the id of the lookup that failed. The only normal
    // exit is the return with all three views.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      // The result is cast to MaterialButton at assignment, so a view with this id of another type
      // throws ClassCastException instead of the missing-view error.
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new ComponentErrorViewBinding(rootView, errorIcon, errorMessageView, tryAgainButton);
    }
    // id here is whichever lookup broke out. For example, it is R.id.errorMessageView when the
    // icon was found but the message view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent directly, so bind reads them from parent.
    inflater.inflate(R.layout.component_error_view, parent);
    return ComponentErrorViewBinding.bind(parent);
  }
}
