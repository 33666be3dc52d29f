/*
 * Builds a SportLiveBoxDataSourceFactory on request from three providers: a use case, a match-card
 * UI helper and an error mapper. The constructor or create() stores the providers, and each get()
 * pulls one value from every provider and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.dravirel.presentation.hubpage.common.livebox.data;

import com.dravirel.business.usecase.scorecenter.livebox.sport.GetSportDataLiveBoxDataUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.scorecenter.livebox.SportLiveBoxScoreCenterMatchCardItemUIHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportLiveBoxDataSourceFactory_Factory implements Factory<SportLiveBoxDataSourceFactory> {
  // Each provider is read again on every get(), so whether the same use case is reused depends on
  // how that provider was bound.
  public final Provider<GetSportDataLiveBoxDataUseCase> useCaseProvider;

  public final Provider<SportLiveBoxScoreCenterMatchCardItemUIHelper> helperProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public SportLiveBoxDataSourceFactory_Factory(
      Provider<GetSportDataLiveBoxDataUseCase> useCaseProvider,
      Provider<SportLiveBoxScoreCenterMatchCardItemUIHelper> helperProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.helperProvider = helperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public SportLiveBoxDataSourceFactory get() {
    // A new SportLiveBoxDataSourceFactory is built on every call; nothing is cached in this class.
    return newInstance(useCaseProvider.get(), helperProvider.get(), errorMapperProvider.get());
  }

  public static SportLiveBoxDataSourceFactory_Factory create(
      Provider<GetSportDataLiveBoxDataUseCase> useCaseProvider,
      Provider<SportLiveBoxScoreCenterMatchCardItemUIHelper> helperProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new SportLiveBoxDataSourceFactory_Factory(useCaseProvider, helperProvider, errorMapperProvider);
  }

  // Static, so callers that already hold the three dependencies can skip the providers.
  public static SportLiveBoxDataSourceFactory newInstance(
      GetSportDataLiveBoxDataUseCase useCase, SportLiveBoxScoreCenterMatchCardItemUIHelper helper,
      ErrorMapper errorMapper) {
    return new SportLiveBoxDataSourceFactory(useCase, helper, errorMapper);
  }
}
