/*
 * Exposes the fragment_home_page views, among them a fragment container, a banner and a compose
 * host, together with a bindable HomePageViewModel. inflate goes through
 * ViewDataBinding.inflateInternal and bind through ViewDataBinding.bind, both with
 * fragment_home_page. setViewModel is left abstract for a subclass to implement.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.BannerView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.home.HomePageViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BannerView homePageBanner;

  @NonNull
  public final View ogBannerivider;

  @NonNull
  public final ComposeView quickLinksComposeView;

  /**
   * Holds the model last set, and is null before one is set.
   */
  @Bindable
  protected HomePageViewModel mViewModel;

  public FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout fragmentContainer, BannerView homePageBanner,
      View ogBannerivider, ComposeView quickLinksComposeView) {
    // The component, the root and the local field count belong to ViewDataBinding; the rest are
    // layout views, each stored in its own final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.homePageBanner = homePageBanner;
    this.ogBannerivider = ogBannerivider;
    this.quickLinksComposeView = quickLinksComposeView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component to the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params even if the view is not attached.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no root there are no parent-derived layout params.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast matches.
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);
}
