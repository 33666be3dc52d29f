/*
 * Wraps the video catalog screen, a NestedScrollView holding four PremiumVideoInfoView variants
 * and a LinearLayout container. inflate builds the tree and bind resolves each child by id in a
 * fixed order. The first child that is not found stops binding with an exception naming that id.
 * getRoot exposes the scroll view for callers that need to attach it.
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

import com.dravirel.legacyuicomponents.player.PremiumVideoInfoView;
import com.dravirel.uicatalog.R;

public final class FragmentUicatalogVideoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PremiumVideoInfoView premiumVideoInfoLongLive;

  @NonNull
  public final PremiumVideoInfoView premiumVideoInfoShortLive;

  @NonNull
  public final PremiumVideoInfoView premiumVideoInfoShortReplay;

  @NonNull
  public final PremiumVideoInfoView premiumVideoInfoShortReplayNoUhd;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Stores the already resolved views. Callers going through bind are guaranteed non-null
   * references.
   */
  public FragmentUicatalogVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull PremiumVideoInfoView premiumVideoInfoLongLive,
      @NonNull PremiumVideoInfoView premiumVideoInfoShortLive,
      @NonNull PremiumVideoInfoView premiumVideoInfoShortReplay,
      @NonNull PremiumVideoInfoView premiumVideoInfoShortReplayNoUhd,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.premiumVideoInfoLongLive = premiumVideoInfoLongLive;
    this.premiumVideoInfoShortLive = premiumVideoInfoShortLive;
    this.premiumVideoInfoShortReplay = premiumVideoInfoShortReplay;
    this.premiumVideoInfoShortReplayNoUhd = premiumVideoInfoShortReplayNoUhd;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other view bindings: inflate detached so parent-based layout params
    // apply, then addView only on request. A null parent with attach true fails at addView.
    View root = inflater.inflate(R.layout.fragment_uicatalog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order inside this labeled block, and id is reassigned before each
    // one. If both premiumVideoInfoShortLive and widgetContainer are absent, the message names
    // only premiumVideoInfoShortLive, the first failure.
    missingId: {
      id = R.id.premiumVideoInfoLongLive;
      PremiumVideoInfoView premiumVideoInfoLongLive = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInfoLongLive == null) {
        break missingId;
      }

      id = R.id.premiumVideoInfoShortLive;
      PremiumVideoInfoView premiumVideoInfoShortLive = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInfoShortLive == null) {
        break missingId;
      }

      id = R.id.premiumVideoInfoShortReplay;
      PremiumVideoInfoView premiumVideoInfoShortReplay = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInfoShortReplay == null) {
        break missingId;
      }

      id = R.id.premiumVideoInfoShortReplayNoUhd;
      PremiumVideoInfoView premiumVideoInfoShortReplayNoUhd = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInfoShortReplayNoUhd == null) {
        break missingId;
      }

      // Here widgetContainer is a descendant found by id, not the root. It is a separate object
      // from rootView, unlike the starting-grid binding.
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if bind is handed a view of
      // another type, even when all five children were found.
      return new FragmentUicatalogVideoBinding((NestedScrollView) rootView,
          premiumVideoInfoLongLive, premiumVideoInfoShortLive, premiumVideoInfoShortReplay,
          premiumVideoInfoShortReplayNoUhd, widgetContainer);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
