/*
 * Base binding for the match video include: it exposes the player container and the match
 * information views and holds a MatchPageViewModel variable. Its static methods inflate or bind
 * include_match_video through ViewDataBinding. A concrete subclass implements setViewModel and
 * applies the model to the views.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.PlayerContainerView;
import com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.MatchPageViewModel;

public abstract class IncludeMatchVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerContainerView playerContainerComponent;

  @NonNull
  public final MatchInformationView programStatusComponent;

  @Bindable
  protected MatchPageViewModel mViewModel;

  /**
   * Receives both views from the inflated layout; _localFieldCount sizes the base class's observer
   * slots.
   */
  public IncludeMatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerContainerView playerContainerComponent,
      MatchInformationView programStatusComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainerComponent = playerContainerComponent;
    this.programStatusComponent = programStatusComponent;
  }

  /**
   * Subclasses decide how the model is bound; the getter returns mViewModel, which is null until a
   * model is stored there.
   */
  public abstract void setViewModel(@Nullable MatchPageViewModel viewModel);

  @Nullable
  public MatchPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root receives the layout only when attachToRoot is true.
   */
  @NonNull
  public static IncludeMatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads end here with the include_match_video resource id.
    return ViewDataBinding.<IncludeMatchVideoBinding>inflateInternal(inflater, R.layout.include_match_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMatchVideoBinding>inflateInternal(inflater, R.layout.include_match_video, null, false, component);
  }

  /**
   * Binds an existing view with the default component; the cast expects the root of
   * include_match_video.
   */
  public static IncludeMatchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMatchVideoBinding)bind(component, view, R.layout.include_match_video);
  }
}
