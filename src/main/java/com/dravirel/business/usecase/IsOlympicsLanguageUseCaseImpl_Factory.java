/*
 * Creates IsOlympicsLanguageUseCaseImpl objects for Dagger from a GetLocaleUseCase and a
 * CoroutineDispatcherHolder. It keeps the same provider order as the constructor. get() resolves
 * both providers and hands the values to newInstance. newInstance can also be called directly with
 * ready values and skips the providers entirely.
 */
package com.dravirel.business.usecase;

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
public final class IsOlympicsLanguageUseCaseImpl_Factory implements Factory<IsOlympicsLanguageUseCaseImpl> {
  public final Provider<GetLocaleUseCase> getLocaleUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public IsOlympicsLanguageUseCaseImpl_Factory(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.getLocaleUseCaseProvider = getLocaleUseCaseProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public IsOlympicsLanguageUseCaseImpl get() {
    // Nothing is cached here. Every call yields a distinct IsOlympicsLanguageUseCaseImpl and asks
    // both providers again, locale first.
    return newInstance(getLocaleUseCaseProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static IsOlympicsLanguageUseCaseImpl_Factory create(
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new IsOlympicsLanguageUseCaseImpl_Factory(getLocaleUseCaseProvider, coroutineDispatcherHolderProvider);
  }

  public static IsOlympicsLanguageUseCaseImpl newInstance(GetLocaleUseCase getLocaleUseCase,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // A plain constructor call, so the result is never null and needs no checkNotNullFromProvides.
    return new IsOlympicsLanguageUseCaseImpl(getLocaleUseCase, coroutineDispatcherHolder);
  }
}
