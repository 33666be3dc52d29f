/*
 * Connects the base asset and channel video layout to a BaseAssetChannelViewModel. The layout
 * holds an on-now rail, a premium video info view and a nested scroll container. The views are
 * handed to the constructor and kept in final fields. All bind and inflate overloads fill in the
 * fragment_base_asset_and_channel resource and, if absent, the default binding component before
 * calling ViewDataBinding. The view model sits in a protected @Bindable field that a concrete
 * subclass sets through setViewModel, and getViewModel reads it back.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.player.PremiumVideoInfoView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.video.BaseAssetChannelViewModel;
import com.dravirel.uicomponents.ui.compose.widget.card.rail.OnNowRail;

public abstract class FragmentBaseAssetAndChannelBinding extends ViewDataBinding {
  @NonNull
  public final OnNowRail onNowRailView;

  @NonNull
  public final PremiumVideoInfoView premiumVideoView;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Null until a view model is assigned, so callers of getViewModel must handle null.
   */
  @Bindable
  protected BaseAssetChannelViewModel mViewModel;

  /**
   * View parameters follow alphabetical field order, matching the fields declared above.
   */
  public FragmentBaseAssetAndChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OnNowRail onNowRailView, PremiumVideoInfoView premiumVideoView,
      NestedScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onNowRailView = onNowRailView;
    this.premiumVideoView = premiumVideoView;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setViewModel(@Nullable BaseAssetChannelViewModel viewModel);

  @Nullable
  public BaseAssetChannelViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentBaseAssetAndChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseAssetAndChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated; the single-argument bind reaches it with the default component, which may
    // itself be null.
    return (FragmentBaseAssetAndChannelBinding) ViewDataBinding.bind(component, view, R.layout.fragment_base_asset_and_channel);
  }

  @NonNull
  public static FragmentBaseAssetAndChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be the container that should receive the inflated
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseAssetAndChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseAssetAndChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no container
    // yet.
    return ViewDataBinding.<FragmentBaseAssetAndChannelBinding>inflateInternal(inflater, R.layout.fragment_base_asset_and_channel, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBaseAssetAndChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseAssetAndChannelBinding>inflateInternal(inflater, R.layout.fragment_base_asset_and_channel, root, attachToRoot, component);
  }
}
