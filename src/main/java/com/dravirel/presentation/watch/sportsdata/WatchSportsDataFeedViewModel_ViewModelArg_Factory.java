/*
 * Builds the WatchSportsDataFeedViewModel.ViewModelArg holder for Dagger. It stores four
 * providers, and each get draws one value from each and passes them to newInstance, which runs the
 * nested class's constructor. The result feeds the viewModelArgProvider of
 * WatchSportsDataFeedViewModel_Factory.
 */
package com.dravirel.presentation.watch.sportsdata;

import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchSportsDataFeedViewModel_ViewModelArg_Factory implements Factory<WatchSportsDataFeedViewModel.ViewModelArg> {
  /**
   * Providers are stored rather than values, so each get requests the error mapper, user use case
   * and tracking use cases again.
   */
  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public WatchSportsDataFeedViewModel_ViewModelArg_Factory(Provider<ErrorMapper> errorMapperProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public WatchSportsDataFeedViewModel.ViewModelArg get() {
    // Arguments go in constructor order: error mapper, user use case, page tracking, action
    // tracking.
    return newInstance(errorMapperProvider.get(), getUserUseCaseProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor, with no extra checks.
   */
  public static WatchSportsDataFeedViewModel_ViewModelArg_Factory create(
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new WatchSportsDataFeedViewModel_ViewModelArg_Factory(errorMapperProvider, getUserUseCaseProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  /**
   * Builds the argument holder directly when its four dependencies are already at hand.
   */
  public static WatchSportsDataFeedViewModel.ViewModelArg newInstance(ErrorMapper errorMapper,
      GetUserUseCase getUserUseCase, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    return new WatchSportsDataFeedViewModel.ViewModelArg(errorMapper, getUserUseCase, trackPageUseCase, trackActionUseCase);
  }
}
