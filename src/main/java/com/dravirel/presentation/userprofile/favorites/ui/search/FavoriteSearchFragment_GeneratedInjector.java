/*
 * Hilt entry point that injects FavoriteSearchFragment (the fragment component implements it).
 */
package com.dravirel.presentation.userprofile.favorites.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injecting a FavoriteSearchFragment through its single method
 * can draw on fragment bindings and those of parent components; OriginatingElement links it to
 * that fragment.
 */
@OriginatingElement(topLevelClass = FavoriteSearchFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavoriteSearchFragment_GeneratedInjector {
  void injectFavoriteSearchFragment(FavoriteSearchFragment favoriteSearchFragment);
}
