/*
 * Creates SpoilerFreeModeViewModel instances from four providers: user lookup, spoiler-free-mode
 * setter, application restart, and a Unit-typed analytics delegate. get() asks every provider for
 * a value on each call and passes the values, in constructor order, to newInstance. Whether those
 * dependencies are shared or fresh is therefore decided by the providers, not by this class.
 * create() is the static way to build the factory, and newInstance() builds the view model
 * straight from values that have already been resolved.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode;

import com.dravirel.business.usecase.ApplicationRestartUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.business.usecase.userprofile.spoilerfreemode.SetSpoilerFreeModeActivatedUseCase;
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * The empty scope and qualifier metadata mean the view model is unscoped and none of its
 * constructor parameters carry a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpoilerFreeModeViewModel_Factory implements Factory<SpoilerFreeModeViewModel> {
  /**
   * Providers are held instead of values, so dependencies are resolved only when get() runs.
   */
  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<SetSpoilerFreeModeActivatedUseCase> setSpoilerFreeModeActivatedUseCaseProvider;

  public final Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider;

  public final Provider<ViewModelAnalyticsDelegateImpl<Unit>> viewModelAnalyticsDelegateProvider;

  public SpoilerFreeModeViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SetSpoilerFreeModeActivatedUseCase> setSpoilerFreeModeActivatedUseCaseProvider,
      Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> viewModelAnalyticsDelegateProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.setSpoilerFreeModeActivatedUseCaseProvider = setSpoilerFreeModeActivatedUseCaseProvider;
    this.applicationRestartUseCaseProvider = applicationRestartUseCaseProvider;
    this.viewModelAnalyticsDelegateProvider = viewModelAnalyticsDelegateProvider;
  }

  @Override
  public SpoilerFreeModeViewModel get() {
    // No instance is cached: every get() call builds a new view model, with fresh or shared
    // dependencies depending on each provider.
    return newInstance(getUserUseCaseProvider.get(), setSpoilerFreeModeActivatedUseCaseProvider.get(), applicationRestartUseCaseProvider.get(), viewModelAnalyticsDelegateProvider.get());
  }

  public static SpoilerFreeModeViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SetSpoilerFreeModeActivatedUseCase> setSpoilerFreeModeActivatedUseCaseProvider,
      Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> viewModelAnalyticsDelegateProvider) {
    // Same as calling the constructor; the providers are stored as given.
    return new SpoilerFreeModeViewModel_Factory(getUserUseCaseProvider, setSpoilerFreeModeActivatedUseCaseProvider, applicationRestartUseCaseProvider, viewModelAnalyticsDelegateProvider);
  }

  public static SpoilerFreeModeViewModel newInstance(GetUserUseCase getUserUseCase,
      SetSpoilerFreeModeActivatedUseCase setSpoilerFreeModeActivatedUseCase,
      ApplicationRestartUseCase applicationRestartUseCase,
      ViewModelAnalyticsDelegateImpl<Unit> viewModelAnalyticsDelegate) {
    // Builds the view model without any provider lookup, so callers that already hold the four
    // dependencies can skip the factory.
    return new SpoilerFreeModeViewModel(getUserUseCase, setSpoilerFreeModeActivatedUseCase, applicationRestartUseCase, viewModelAnalyticsDelegate);
  }
}
