/*
 * Creates GetEpgCountryValueUseCaseImpl objects for Dagger from a GetLocaleUseCase and a
 * CoroutineDispatcherHolder. get() reads both providers and passes their values to newInstance,
 * which calls the constructor directly. create() only stores the providers, so no dependency is
 * resolved until get() runs.
 */
package com.dravirel.business.locale.usecases;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.storage.GetLocaleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetEpgCountryValueUseCaseImpl_Factory implements Factory<GetEpgCountryValueUseCaseImpl> {
  public final Provider<GetLocaleUseCase> getLocaleUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public GetEpgCountryValueUseCaseImpl_Factory(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.getLocaleUseCaseProvider = getLocaleUseCaseProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public GetEpgCountryValueUseCaseImpl get() {
    // The empty ScopeMetadata records no scope, and get() builds a fresh object on every call,
    // each time with newly requested dependencies.
    return newInstance(getLocaleUseCaseProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static GetEpgCountryValueUseCaseImpl_Factory create(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new GetEpgCountryValueUseCaseImpl_Factory(getLocaleUseCaseProvider, coroutineDispatcherHolderProvider);
  }

  public static GetEpgCountryValueUseCaseImpl newInstance(GetLocaleUseCase getLocaleUseCase,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // No null check is applied, unlike the module-backed factories, because a constructor call
    // cannot yield null.
    return new GetEpgCountryValueUseCaseImpl(getLocaleUseCase, coroutineDispatcherHolder);
  }
}
