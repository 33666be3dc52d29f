/*
 * Supplies TeamMapper instances by resolving an image-URL mapper and a sport mapper from their
 * providers on every get call and passing both to newInstance. create only stores the providers,
 * and nothing is resolved until get runs.
 */
package com.dravirel.presentation.scorecenter.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TeamMapper_Factory implements Factory<TeamMapper> {
  public final Provider<UrlToImageUiModelMapper> urlToImageUiModelMapperProvider;

  public final Provider<SportMapper> sportMapperProvider;

  public TeamMapper_Factory(Provider<UrlToImageUiModelMapper> urlToImageUiModelMapperProvider,
      Provider<SportMapper> sportMapperProvider) {
    this.urlToImageUiModelMapperProvider = urlToImageUiModelMapperProvider;
    this.sportMapperProvider = sportMapperProvider;
  }

  @Override
  public TeamMapper get() {
    // The image mapper is resolved before the sport mapper, and both are fetched anew per call
    // with no caching in this factory.
    return newInstance(urlToImageUiModelMapperProvider.get(), sportMapperProvider.get());
  }

  public static TeamMapper_Factory create(
      Provider<UrlToImageUiModelMapper> urlToImageUiModelMapperProvider,
      Provider<SportMapper> sportMapperProvider) {
    return new TeamMapper_Factory(urlToImageUiModelMapperProvider, sportMapperProvider);
  }

  public static TeamMapper newInstance(UrlToImageUiModelMapper urlToImageUiModelMapper,
      SportMapper sportMapper) {
    return new TeamMapper(urlToImageUiModelMapper, sportMapper);
  }
}
