/*
 * Supplies ComscoreProvider instances to Dagger by taking an AnalyticsConfig and a
 * CoroutineDispatcherHolder from their providers and passing both to
 * BlackSdkDefaultConfigModuleInternal.INSTANCE.provideComscoreProvider. A caller can use the
 * factory in two ways: build it with create() and call get(), or call the static
 * provideComscoreProvider with values it already has. Both ways end in the same module method and
 * the same null check.
 */
package com.dravirel.black.di;

import com.dravirel.analytics.config.AnalyticsConfig;
import com.dravirel.analytics.provider.ComscoreProvider;
import com.dravirel.business.di.CoroutineDispatcherHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlackSdkDefaultConfigModuleInternal_ProvideComscoreProviderFactory implements Factory<ComscoreProvider> {
  public final Provider<AnalyticsConfig> analyticsConfigProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public BlackSdkDefaultConfigModuleInternal_ProvideComscoreProviderFactory(
      Provider<AnalyticsConfig> analyticsConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.analyticsConfigProvider = analyticsConfigProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public ComscoreProvider get() {
    // Each call reads both providers again, in parameter order, and the factory keeps no instance
    // of its own, so two calls ask the module twice.
    return provideComscoreProvider(analyticsConfigProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static BlackSdkDefaultConfigModuleInternal_ProvideComscoreProviderFactory create(
      Provider<AnalyticsConfig> analyticsConfigProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new BlackSdkDefaultConfigModuleInternal_ProvideComscoreProviderFactory(analyticsConfigProvider, coroutineDispatcherHolderProvider);
  }

  public static ComscoreProvider provideComscoreProvider(AnalyticsConfig analyticsConfig,
      CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // ComscoreProvider is never handed out.
    return Preconditions.checkNotNullFromProvides(BlackSdkDefaultConfigModuleInternal.INSTANCE.provideComscoreProvider(analyticsConfig, coroutineDispatcherHolder));
  }
}
