/*
 * Builds OlympicsNavDelegate instances for the dependency graph from two providers, one for the
 * dedicated-competition use case and one for a coroutine scope. create wraps the providers in a
 * factory, get resolves both, and newInstance is the only place the delegate's constructor is
 * called.
 */
package com.dravirel.olympics.presentation.navigation;

import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsNavDelegate_Factory implements Factory<OlympicsNavDelegate> {
  public final Provider<IsDedicatedCompetitionActivatedUseCase> useCaseProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public OlympicsNavDelegate_Factory(Provider<IsDedicatedCompetitionActivatedUseCase> useCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.useCaseProvider = useCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public OlympicsNavDelegate get() {
    // Each call resolves both providers again, so whether delegates share a use case or a scope
    // depends on how those providers are bound.
    return newInstance(useCaseProvider.get(), coroutineScopeProvider.get());
  }

  public static OlympicsNavDelegate_Factory create(
      Provider<IsDedicatedCompetitionActivatedUseCase> useCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new OlympicsNavDelegate_Factory(useCaseProvider, coroutineScopeProvider);
  }

  public static OlympicsNavDelegate newInstance(IsDedicatedCompetitionActivatedUseCase useCase,
      CoroutineScope coroutineScope) {
    return new OlympicsNavDelegate(useCase, coroutineScope);
  }
}
