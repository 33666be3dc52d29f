/*
 * Binds a LinearLayoutCompat root holding one TextView, actionNumberTextView. inflate creates the
 * layout detached, adds it to parent when attachToParent is true, and then calls bind. bind finds
 * the text view by ID among the root's children. If it is absent, bind throws a
 * NullPointerException carrying that ID's resource name.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class IncludeMatchHeroRugbyActionNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView actionNumberTextView;

  public IncludeMatchHeroRugbyActionNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView actionNumberTextView) {
    this.rootView = rootView;
    this.actionNumberTextView = actionNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMatchHeroRugbyActionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMatchHeroRugbyActionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind always receives the layout's own root, not parent.
    // A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.include_match_hero_rugby_action_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMatchHeroRugbyActionNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error path below names this view when it is missing.
      id = R.id.actionNumberTextView;
      TextView actionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNumberTextView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only once the child is found, and fails with
      // ClassCastException for any other root type.
      return new IncludeMatchHeroRugbyActionNumberBinding((LinearLayoutCompat) rootView, actionNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
