/*
 * Builds FavoriteSnackBarMapper instances from a Context and a FavoriteContentProvider. The
 * qualifier metadata marks the Context dependency as the ApplicationContext binding, so the graph
 * supplies the application context rather than an Activity's. get resolves both providers per call
 * and passes them to newInstance in constructor order.
 */
package com.dravirel.presentation.userprofile.favorites.ui.common;

import android.content.Context;

import com.dravirel.presentation.userprofile.favorites.ui.FavoriteContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FavoriteSnackBarMapper_Factory implements Factory<FavoriteSnackBarMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<FavoriteContentProvider> favoriteContentProvider;

  public FavoriteSnackBarMapper_Factory(Provider<Context> contextProvider,
      Provider<FavoriteContentProvider> favoriteContentProvider) {
    this.contextProvider = contextProvider;
    this.favoriteContentProvider = favoriteContentProvider;
  }

  @Override
  public FavoriteSnackBarMapper get() {
    // A FavoriteContentProvider is requested for each mapper, so whether mappers share one depends
    // on that binding's scope.
    return newInstance(contextProvider.get(), favoriteContentProvider.get());
  }

  public static FavoriteSnackBarMapper_Factory create(Provider<Context> contextProvider,
      Provider<FavoriteContentProvider> favoriteContentProvider) {
    return new FavoriteSnackBarMapper_Factory(contextProvider, favoriteContentProvider);
  }

  public static FavoriteSnackBarMapper newInstance(Context context,
      FavoriteContentProvider favoriteContentProvider) {
    return new FavoriteSnackBarMapper(context, favoriteContentProvider);
  }
}
