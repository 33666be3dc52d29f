/*
 * Creates CountryVersionsViewModel objects for Dagger from providers of the languages use case,
 * its UI mapper, the application restart use case and the dispatcher holder. The providers are
 * stored untouched at construction and resolved only inside get(). The resulting instances are
 * handed to newInstance, which calls the view model constructor in that same order.
 */
package com.dravirel.presentation.userprofile.language;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.ApplicationRestartUseCase;
import com.dravirel.business.usecase.userprofile.language.GetLanguagesUseCase;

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
public final class CountryVersionsViewModel_Factory implements Factory<CountryVersionsViewModel> {
  // Kept as a provider so the use case is resolved on each get() call rather than when the factory
  // is built.
  public final Provider<GetLanguagesUseCase> getLanguagesUseCaseProvider;

  public final Provider<CountryVersionsUiMapper> countryVersionsUiMapperProvider;

  public final Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public CountryVersionsViewModel_Factory(Provider<GetLanguagesUseCase> getLanguagesUseCaseProvider,
      Provider<CountryVersionsUiMapper> countryVersionsUiMapperProvider,
      Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.getLanguagesUseCaseProvider = getLanguagesUseCaseProvider;
    this.countryVersionsUiMapperProvider = countryVersionsUiMapperProvider;
    this.applicationRestartUseCaseProvider = applicationRestartUseCaseProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public CountryVersionsViewModel get() {
    // Builds a new view model on every call; this factory caches none of the four dependencies.
    return newInstance(getLanguagesUseCaseProvider.get(), countryVersionsUiMapperProvider.get(), applicationRestartUseCaseProvider.get(), dispatcherHolderProvider.get());
  }

  public static CountryVersionsViewModel_Factory create(
      Provider<GetLanguagesUseCase> getLanguagesUseCaseProvider,
      Provider<CountryVersionsUiMapper> countryVersionsUiMapperProvider,
      Provider<ApplicationRestartUseCase> applicationRestartUseCaseProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new CountryVersionsViewModel_Factory(getLanguagesUseCaseProvider, countryVersionsUiMapperProvider, applicationRestartUseCaseProvider, dispatcherHolderProvider);
  }

  // Lets callers with concrete instances skip the providers; its parameter order must stay in step
  // with the view model constructor and with get().
  public static CountryVersionsViewModel newInstance(GetLanguagesUseCase getLanguagesUseCase,
      CountryVersionsUiMapper countryVersionsUiMapper,
      ApplicationRestartUseCase applicationRestartUseCase,
      CoroutineDispatcherHolder dispatcherHolder) {
    return new CountryVersionsViewModel(getLanguagesUseCase, countryVersionsUiMapper, applicationRestartUseCase, dispatcherHolder);
  }
}
