/*
 * Typed handle on the fragment_favorites layout, covering its toolbar, favorites tabs, save button
 * with its container, and title and description texts, plus a FavoritesViewModel layout variable.
 * Callers create it through the static inflate methods, which inflate that layout, or through
 * bind, which wraps a view already inflated from it. Both end in the base ViewDataBinding with
 * R.layout.fragment_favorites. setViewModel is abstract and left to a concrete subclass, while
 * getViewModel only returns the stored reference.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.favorites.ui.FavoritesViewModel;
import com.dravirel.presentation.userprofile.favorites.ui.tabs.FavoritesTabsView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar dynamicToolbar;

  @NonNull
  public final FavoritesTabsView favoritesTabs;

  @NonNull
  public final MaterialButton saveFavoriteButton;

  @NonNull
  public final ConstraintLayout saveFavoriteContainer;

  @NonNull
  public final TextView selectYourFavoritesDescription;

  @NonNull
  public final TextView selectYourFavoritesTitle;

  /**
   * Null until set; getViewModel returns exactly what is stored here.
   */
  @Bindable
  protected FavoritesViewModel mViewModel;

  /**
   * Stores the views a subclass has already located; _localFieldCount goes to the base class,
   * which sizes its observed-field slots by it.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicToolbar dynamicToolbar, FavoritesTabsView favoritesTabs,
      MaterialButton saveFavoriteButton, ConstraintLayout saveFavoriteContainer,
      TextView selectYourFavoritesDescription, TextView selectYourFavoritesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicToolbar = dynamicToolbar;
    this.favoritesTabs = favoritesTabs;
    this.saveFavoriteButton = saveFavoriteButton;
    this.saveFavoriteContainer = saveFavoriteContainer;
    this.selectYourFavoritesDescription = selectYourFavoritesDescription;
    this.selectYourFavoritesTitle = selectYourFavoritesTitle;
  }

  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, component);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoritesBinding)bind(component, view, R.layout.fragment_favorites);
  }
}
