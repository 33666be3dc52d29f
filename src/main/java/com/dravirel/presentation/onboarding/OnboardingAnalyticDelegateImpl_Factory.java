/*
 * Assembles OnboardingAnalyticDelegateImpl from two page-name providers, a coroutine dispatcher
 * holder and the page and action tracking use cases. get() resolves all five providers on each
 * call and hands the values to newInstance, which calls the constructor in the same order. create
 * builds the factory from unresolved providers. No instance is kept, so each get() returns a new
 * delegate.
 */
package com.dravirel.presentation.onboarding;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.presentation.onboarding.showreel.OnboardingAnalyticPageNameProvider;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingAnalyticDelegateImpl_Factory implements Factory<OnboardingAnalyticDelegateImpl> {
  // Despite its name, this field is a Provider wrapper; its get() yields an
  // OnboardingAnalyticPageNameProvider.
  public final Provider<OnboardingAnalyticPageNameProvider> onboardingAnalyticPageNameProvider;

  // A second page-name source, typed for the dedicated-competition case; both sources are always
  // passed to the delegate.
  public final Provider<DedicatedCompetitionOnboardingAnalyticPageNameProvider> dedicatedCompetitionPageNameProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  // Page tracking and action tracking arrive as separate use cases, kept in this order to match
  // the constructor.
  public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  public final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  public OnboardingAnalyticDelegateImpl_Factory(
      Provider<OnboardingAnalyticPageNameProvider> onboardingAnalyticPageNameProvider,
      Provider<DedicatedCompetitionOnboardingAnalyticPageNameProvider> dedicatedCompetitionPageNameProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    this.onboardingAnalyticPageNameProvider = onboardingAnalyticPageNameProvider;
    this.dedicatedCompetitionPageNameProvider = dedicatedCompetitionPageNameProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
  }

  @Override
  public OnboardingAnalyticDelegateImpl get() {
    // Resolution runs in parameter order; if one provider throws, the later ones are not reached
    // and no delegate is built.
    return newInstance(onboardingAnalyticPageNameProvider.get(), dedicatedCompetitionPageNameProvider.get(), coroutineDispatcherHolderProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get());
  }

  public static OnboardingAnalyticDelegateImpl_Factory create(
      Provider<OnboardingAnalyticPageNameProvider> onboardingAnalyticPageNameProvider,
      Provider<DedicatedCompetitionOnboardingAnalyticPageNameProvider> dedicatedCompetitionPageNameProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider) {
    return new OnboardingAnalyticDelegateImpl_Factory(onboardingAnalyticPageNameProvider, dedicatedCompetitionPageNameProvider, coroutineDispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
  }

  // Direct path for callers that already hold all five values.
  public static OnboardingAnalyticDelegateImpl newInstance(
      OnboardingAnalyticPageNameProvider onboardingAnalyticPageNameProvider,
      DedicatedCompetitionOnboardingAnalyticPageNameProvider dedicatedCompetitionPageNameProvider,
      CoroutineDispatcherHolder coroutineDispatcherHolder, TrackPageUseCase trackPageUseCase,
      TrackActionUseCase trackActionUseCase) {
    return new OnboardingAnalyticDelegateImpl(onboardingAnalyticPageNameProvider, dedicatedCompetitionPageNameProvider, coroutineDispatcherHolder, trackPageUseCase, trackActionUseCase);
  }
}
