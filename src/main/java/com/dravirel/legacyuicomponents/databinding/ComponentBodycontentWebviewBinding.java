/*
 * Wraps the body-content web view layout: a FrameLayout root holding one EmbedWebView. Both
 * inflate overloads end in bind on the newly inflated root. bind finds the web view by id and
 * throws with the id's name if it is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;

public final class ComponentBodycontentWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmbedWebView embedWebView;

  public ComponentBodycontentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull EmbedWebView embedWebView) {
    this.rootView = rootView;
    this.embedWebView = embedWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBodycontentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.embedWebView;
      EmbedWebView embedWebView = ViewBindings.findChildViewById(rootView, id);
      if (embedWebView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs a FrameLayout root. Any other root type
      // throws ClassCastException after the web view was found.
      return new ComponentBodycontentWebviewBinding((FrameLayout) rootView, embedWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentBodycontentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root without parent-derived layout params,
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBodycontentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_bodycontent_webview, parent, false);
    // Adding happens after inflation, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
