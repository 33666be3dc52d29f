/*
 * Produces OlympicsNotificationProvider objects from four dependencies: a use case that checks
 * whether a dedicated competition is activated, getter and setter use cases for a breaking-news
 * notification first-init value, and a CoroutineDispatcherHolder. Each comes from its own provider
 * field, and get() resolves all four and passes them to newInstance(), which calls the
 * constructor. The class carries the javax.inject.Singleton scope, yet the factory itself keeps no
 * instance. One-per-component behaviour therefore rests on whatever wraps this factory.
 */
package com.dravirel.olympics.presentation;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;
import com.dravirel.olympics.business.usecase.notification.GetOlympicsBreakingNewsNotificationFirstInitUseCase;
import com.dravirel.olympics.business.usecase.notification.SetOlympicsBreakingNewsNotificationFirstInitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope string is recorded as metadata only: nothing in this class reads it, and get() still
 * constructs a new object each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OlympicsNotificationProvider_Factory implements Factory<OlympicsNotificationProvider> {
  public final Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider;

  public final Provider<GetOlympicsBreakingNewsNotificationFirstInitUseCase> getBreakingNewsFirstInitUseCaseProvider;

  /**
   * Supplies the setter counterpart to the getter above. The two are kept as separate providers
   * and reach the constructor as its second and third arguments.
   */
  public final Provider<SetOlympicsBreakingNewsNotificationFirstInitUseCase> setBreakingNewsFirstInitUseCaseProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public OlympicsNotificationProvider_Factory(
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<GetOlympicsBreakingNewsNotificationFirstInitUseCase> getBreakingNewsFirstInitUseCaseProvider,
      Provider<SetOlympicsBreakingNewsNotificationFirstInitUseCase> setBreakingNewsFirstInitUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.isDedicatedCompetitionActivatedUseCaseProvider = isDedicatedCompetitionActivatedUseCaseProvider;
    this.getBreakingNewsFirstInitUseCaseProvider = getBreakingNewsFirstInitUseCaseProvider;
    this.setBreakingNewsFirstInitUseCaseProvider = setBreakingNewsFirstInitUseCaseProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public OlympicsNotificationProvider get() {
    // Providers are queried left to right, once each, in the order the constructor expects.
    // Swapping two arguments would not compile, since each parameter has a distinct type.
    return newInstance(isDedicatedCompetitionActivatedUseCaseProvider.get(), getBreakingNewsFirstInitUseCaseProvider.get(), setBreakingNewsFirstInitUseCaseProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static OlympicsNotificationProvider_Factory create(
      Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider,
      Provider<GetOlympicsBreakingNewsNotificationFirstInitUseCase> getBreakingNewsFirstInitUseCaseProvider,
      Provider<SetOlympicsBreakingNewsNotificationFirstInitUseCase> setBreakingNewsFirstInitUseCaseProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new OlympicsNotificationProvider_Factory(isDedicatedCompetitionActivatedUseCaseProvider, getBreakingNewsFirstInitUseCaseProvider, setBreakingNewsFirstInitUseCaseProvider, coroutineDispatcherHolderProvider);
  }

  public static OlympicsNotificationProvider newInstance(
      IsDedicatedCompetitionActivatedUseCase isDedicatedCompetitionActivatedUseCase,
      GetOlympicsBreakingNewsNotificationFirstInitUseCase getBreakingNewsFirstInitUseCase,
      SetOlympicsBreakingNewsNotificationFirstInitUseCase setBreakingNewsFirstInitUseCase,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    return new OlympicsNotificationProvider(isDedicatedCompetitionActivatedUseCase, getBreakingNewsFirstInitUseCase, setBreakingNewsFirstInitUseCase, coroutineDispatcherHolder);
  }
}
