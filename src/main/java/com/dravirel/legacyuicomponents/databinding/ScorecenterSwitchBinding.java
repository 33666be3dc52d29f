/*
 * Wraps the single Switch of the scorecenter_switch layout. inflate adds the layout's views into a
 * required parent and binds that parent as the root, and bind finds the switcher child by id or
 * throws.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

/**
 * Use this class to access your UI components without a costly call to
 * {@code Resources#getIdentifier(String, String, String)}.
 */
public final class ScorecenterSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Switch switcher;

  private ScorecenterSwitchBinding(@NonNull View rootView, @NonNull Switch switcher) {
    this.rootView = rootView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecenterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Without a parent there is nothing to inflate into and no root to bind, so null fails
    // immediately.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.scorecenter_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ScorecenterSwitchBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any break means the switcher id was not found under rootView.
    missingId: {
      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ScorecenterSwitchBinding(rootView, switcher);
    }
    // getResourceName turns the id into its full resource name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
