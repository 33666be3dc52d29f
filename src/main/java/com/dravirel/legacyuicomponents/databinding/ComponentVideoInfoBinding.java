/*
 * Binds the video info component: a ConstraintLayout root holding a sponsor view, description,
 * metadata, player container, title, a view-more label and its underline. Both inflate overloads
 * create the layout detached, optionally add it to parent, and pass it to bind. bind resolves the
 * seven children by ID in a fixed order. The first missing child ends the lookup and its resource
 * name goes into a NullPointerException, so a binding exists only when every child is present.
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
import com.dravirel.legacyuicomponents.widget.BronzeSponsor;
import com.dravirel.legacyuicomponents.widget.PlayerContainerView;

public final class ComponentVideoInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BronzeSponsor bronzeSponsor;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView metadata;

  @NonNull
  public final PlayerContainerView playerContainerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewMore;

  @NonNull
  public final View viewMoreUnderline;

  public ComponentVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BronzeSponsor bronzeSponsor, @NonNull TextView description,
      @NonNull TextView metadata, @NonNull PlayerContainerView playerContainerView,
      @NonNull TextView title, @NonNull TextView viewMore, @NonNull View viewMoreUnderline) {
    this.rootView = rootView;
    this.bronzeSponsor = bronzeSponsor;
    this.description = description;
    this.metadata = metadata;
    this.playerContainerView = playerContainerView;
    this.title = title;
    this.viewMore = viewMore;
    this.viewMoreUnderline = viewMoreUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent during inflation and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so addView below is the only place the root
    // joins parent. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVideoInfoBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup so the error path reports the right view. Moving an
    // assignment after its lookup would put the previous view's name in the message.
    int id;
    missingId: {
      id = R.id.bronzeSponsor;
      BronzeSponsor bronzeSponsor = ViewBindings.findChildViewById(rootView, id);
      if (bronzeSponsor == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.metadata;
      TextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      PlayerContainerView playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewMore;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewMoreUnderline;
      View viewMoreUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreUnderline == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ComponentVideoInfoBinding((ConstraintLayout) rootView, bronzeSponsor, description,
          metadata, playerContainerView, title, viewMore, viewMoreUnderline);
    }
    // For example, if bronzeSponsor, description and metadata are found but playerContainerView is
    // not, id equals R.id.playerContainerView and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
