/*
 * Supplies TrackLifeCycleStartUseCase to Dagger. It collects five dependencies (an
 * AnalyticsHelper, an AdobeDataMapper, the spoiler-free-mode use case, a NotificationConfig and a
 * CoroutineDispatcherHolder) and passes them to
 * AnalyticsModuleInternal.INSTANCE.provideTrackLifeCycleStartUseCase. The constructor and create()
 * only store the five providers and resolve nothing. The providers are read only inside get(). The
 * static provide method is the single end point: get() calls it, and a caller that holds plain
 * values can call it directly.
 */
package com.dravirel.black.di.analytics;

import com.dravirel.analytics.AnalyticsHelper;
import com.dravirel.analytics.mapper.AdobeDataMapper;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase;
import com.dravirel.business.usecase.notification.NotificationConfig;
import com.dravirel.business.usecase.tracking.TrackLifeCycleStartUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * An empty ScopeMetadata records no scope for this binding, unlike the singleton-scoped Comscore
 * and player factories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModuleInternal_ProvideTrackLifeCycleStartUseCaseFactory implements Factory<TrackLifeCycleStartUseCase> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AdobeDataMapper> adobeDataMapperProvider;

  public final Provider<IsSpoilerFreeModeActivatedUseCase> isSpoilerFreeModeActivatedUseCaseProvider;

  public final Provider<NotificationConfig> notificationConfigProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public AnalyticsModuleInternal_ProvideTrackLifeCycleStartUseCaseFactory(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AdobeDataMapper> adobeDataMapperProvider,
      Provider<IsSpoilerFreeModeActivatedUseCase> isSpoilerFreeModeActivatedUseCaseProvider,
      Provider<NotificationConfig> notificationConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.adobeDataMapperProvider = adobeDataMapperProvider;
    this.isSpoilerFreeModeActivatedUseCaseProvider = isSpoilerFreeModeActivatedUseCaseProvider;
    this.notificationConfigProvider = notificationConfigProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public TrackLifeCycleStartUseCase get() {
    // The providers are read left to right in parameter order on every call, and nothing is
    // cached. Each call therefore asks the module for a new use case, built from whatever the
    // providers return at that moment.
    return provideTrackLifeCycleStartUseCase(analyticsHelperProvider.get(), adobeDataMapperProvider.get(), isSpoilerFreeModeActivatedUseCaseProvider.get(), notificationConfigProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static AnalyticsModuleInternal_ProvideTrackLifeCycleStartUseCaseFactory create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AdobeDataMapper> adobeDataMapperProvider,
      Provider<IsSpoilerFreeModeActivatedUseCase> isSpoilerFreeModeActivatedUseCaseProvider,
      Provider<NotificationConfig> notificationConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new AnalyticsModuleInternal_ProvideTrackLifeCycleStartUseCaseFactory(analyticsHelperProvider, adobeDataMapperProvider, isSpoilerFreeModeActivatedUseCaseProvider, notificationConfigProvider, coroutineDispatcherHolderProvider);
  }

  public static TrackLifeCycleStartUseCase provideTrackLifeCycleStartUseCase(
      AnalyticsHelper analyticsHelper, AdobeDataMapper adobeDataMapper,
      IsSpoilerFreeModeActivatedUseCase isSpoilerFreeModeActivatedUseCase,
      NotificationConfig notificationConfig, CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException at
    // this point. A missing use case therefore fails when it is looked up, not later inside
    // tracking code.
    return Preconditions.checkNotNullFromProvides(AnalyticsModuleInternal.INSTANCE.provideTrackLifeCycleStartUseCase(analyticsHelper, adobeDataMapper, isSpoilerFreeModeActivatedUseCase, notificationConfig, coroutineDispatcherHolder));
  }
}
