/*
 * Binds the fragment_olympics_renrovo_container layout, whose root is a single FrameLayout. That
 * FrameLayout is both the binding root and the fragmentContainer field, so both fields refer to
 * the same view. The inflate overloads inflate the layout and delegate to bind.
 */
package com.dravirel.olympics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.olympics.R;

public final class FragmentOlympicsRenrovoContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public FragmentOlympicsRenrovoContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOlympicsRenrovoContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOlympicsRenrovoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to the parent afterwards only when asked.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_olympics_renrovo_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOlympicsRenrovoContainerBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with the parameter name as message, because there is no child
    // lookup to catch it later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is the container, so a root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentOlympicsRenrovoContainerBinding((FrameLayout) rootView, fragmentContainer);
  }
}
