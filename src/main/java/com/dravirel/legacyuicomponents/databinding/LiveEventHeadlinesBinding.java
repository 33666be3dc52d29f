/*
 * Binds live_event_headlines, a ConstraintLayout holding a LiveEventHeadlinesListView and a title
 * TextView. Inflation creates the root without attaching it, adds it to the parent when
 * attachToParent is set, and passes it to bind. bind looks up headlines and then title by ID. Only
 * when both exist does it return a binding whose root is the ConstraintLayout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.liveevent.LiveEventHeadlinesListView;

public final class LiveEventHeadlinesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveEventHeadlinesListView headlines;

  @NonNull
  public final TextView title;

  public LiveEventHeadlinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveEventHeadlinesListView headlines, @NonNull TextView title) {
    this.rootView = rootView;
    this.headlines = headlines;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEventHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEventHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_event_headlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEventHeadlinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error path below can name the view that was not
      // found. With headlines present but title absent, the message carries the title resource
      // name.
      id = R.id.headlines;
      LiveEventHeadlinesListView headlines = ViewBindings.findChildViewById(rootView, id);
      if (headlines == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveEventHeadlinesBinding((ConstraintLayout) rootView, headlines, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
