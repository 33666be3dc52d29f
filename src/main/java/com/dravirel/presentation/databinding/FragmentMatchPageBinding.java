/*
 * Binds the match page layout to a MatchPageViewModel and exposes its app bar, loader, hero
 * header, toolbar and two included sections. The tab area and the video area are nested binding
 * objects, so their views sit one level deeper than the other fields. bind wraps an existing view,
 * inflate creates one from R.layout.fragment_match_page, and both reach the base class with a
 * binding component. mViewModel is read through getViewModel and assigned only by a subclass's
 * setViewModel.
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

import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroContainer;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.MatchPageViewModel;
import com.dravirel.uicomponents.ui.compose.widget.GenericToolbarView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMatchPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final MatchHeroContainer matchPageHeaderContainer;

  @NonNull
  public final FragmentBaseTabBinding tabContainer;

  @NonNull
  public final GenericToolbarView toolbar;

  /**
   * videoContainer, like tabContainer, is the binding of an included layout; its views are
   * accessed through its own fields.
   */
  @NonNull
  public final IncludeMatchVideoBinding videoContainer;

  @Bindable
  protected MatchPageViewModel mViewModel;

  /**
   * The super call must precede the field assignments. After it, the six references are stored
   * once, in the same order as the parameters.
   */
  public FragmentMatchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LoaderLayout loaderLayout, MatchHeroContainer matchPageHeaderContainer,
      FragmentBaseTabBinding tabContainer, GenericToolbarView toolbar,
      IncludeMatchVideoBinding videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.loaderLayout = loaderLayout;
    this.matchPageHeaderContainer = matchPageHeaderContainer;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.videoContainer = videoContainer;
  }

  public abstract void setViewModel(@Nullable MatchPageViewModel viewModel);

  @Nullable
  public MatchPageViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMatchPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to fragment_match_page, and the resulting binding is cast to this
    // type.
    return (FragmentMatchPageBinding)bind(component, view, R.layout.fragment_match_page);
  }

  @NonNull
  public static FragmentMatchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMatchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal unchanged; the non-deprecated overloads
    // supply the default component here.
    return (FragmentMatchPageBinding)inflateInternal(inflater, R.layout.fragment_match_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMatchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMatchPageBinding)inflateInternal(inflater, R.layout.fragment_match_page, null, false, component);
  }
}
