/*
 * Wraps the outbrain_widget layout, whose root view is itself an SFWebViewWidget and has no
 * required children. bind does no lookup: it checks the view for null and casts it, so getRoot and
 * outbrainWidget both return the same object.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

public final class OutbrainWidgetBinding implements ViewBinding {
  @NonNull
  private final SFWebViewWidget rootView;

  /**
   * This is the same object as rootView, exposed under a public name.
   */
  @NonNull
  public final SFWebViewWidget outbrainWidget;

  private OutbrainWidgetBinding(@NonNull SFWebViewWidget rootView,
      @NonNull SFWebViewWidget outbrainWidget) {
    this.rootView = rootView;
    this.outbrainWidget = outbrainWidget;
  }

  @Override
  @NonNull
  public SFWebViewWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static OutbrainWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutbrainWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the widget itself. It is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.outbrain_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutbrainWidgetBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no child lookup here that would otherwise
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not an SFWebViewWidget.
    SFWebViewWidget outbrainWidget = (SFWebViewWidget) rootView;

    return new OutbrainWidgetBinding((SFWebViewWidget) rootView, outbrainWidget);
  }
}
