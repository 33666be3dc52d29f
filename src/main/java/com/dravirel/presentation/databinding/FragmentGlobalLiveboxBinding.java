/*
 * Gives typed access to the views of the fragment_global_livebox layout and carries a bindable
 * GlobalLiveBoxViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind with the same id, so both routes
 * return this binding type. Because the class is abstract, instances are of a subclass that
 * implements setViewModel, while getViewModel reads mViewModel back.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.result.GlobalLiveBoxViewModel;
import com.dravirel.presentation.matchcards.ui.LiveBoxMatchCardListWidget;
import com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentGlobalLiveboxBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndEnableTablet;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartEnableTablet;

  @NonNull
  public final ComposeView liveBoxFilter;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final LiveBoxMatchCardListWidget matchCardsList;

  @NonNull
  public final LiveBoxNoEventViewWidget noSportsEventView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView quickLinksRailComposeView;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Null until a view model is supplied, so callers of getViewModel must handle null.
   */
  @Bindable
  protected GlobalLiveBoxViewModel mViewModel;

  /**
   * ViewDataBinding receives the binding component, the root and the local field count, and uses
   * the count to size its tracking of observed fields; every other argument is a view already
   * located in the layout and is stored unchanged in its final field.
   */
  public FragmentGlobalLiveboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, Guideline guidelineEnd,
      Guideline guidelineEndEnableTablet, Guideline guidelineStart,
      Guideline guidelineStartEnableTablet, ComposeView liveBoxFilter, LoaderLayout loaderLayout,
      LiveBoxMatchCardListWidget matchCardsList, LiveBoxNoEventViewWidget noSportsEventView,
      ProgressBar progressBar, ComposeView quickLinksRailComposeView, AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.liveBoxFilter = liveBoxFilter;
    this.loaderLayout = loaderLayout;
    this.matchCardsList = matchCardsList;
    this.noSportsEventView = noSportsEventView;
    this.progressBar = progressBar;
    this.quickLinksRailComposeView = quickLinksRailComposeView;
    this.topAdContainer = topAdContainer;
  }

  @NonNull
  public static FragmentGlobalLiveboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set globally, and
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGlobalLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGlobalLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and, when attachToRoot is true, also receives the inflated
    // view.
    return ViewDataBinding.<FragmentGlobalLiveboxBinding>inflateInternal(inflater, R.layout.fragment_global_livebox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGlobalLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached and gets no parent-derived layout params.
    return ViewDataBinding.<FragmentGlobalLiveboxBinding>inflateInternal(inflater, R.layout.fragment_global_livebox, null, false, component);
  }

  public static FragmentGlobalLiveboxBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlobalLiveboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for view, which is why the downcast to this
    // type holds.
    return (FragmentGlobalLiveboxBinding)bind(component, view, R.layout.fragment_global_livebox);
  }

  @Nullable
  public GlobalLiveBoxViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GlobalLiveBoxViewModel viewModel);
}
