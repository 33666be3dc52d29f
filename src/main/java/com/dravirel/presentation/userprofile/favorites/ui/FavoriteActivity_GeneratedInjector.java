/*
 * Hilt entry point that injects FavoriteActivity (the activity component implements it).
 */
package com.dravirel.presentation.userprofile.favorites.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FavoriteActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavoriteActivity_GeneratedInjector {
  void injectFavoriteActivity(FavoriteActivity favoriteActivity);
}
