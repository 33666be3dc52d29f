/*
 * Provides OlympicsCountryHubHeaderMapper objects. On each get(), it pulls a medals mapper and a
 * tab mapper from their providers and passes them through newInstance to the mapper's constructor.
 * No instance is kept between calls.
 */
package com.dravirel.olympics.repository.country;

import com.dravirel.olympics.repository.medals.MedalsMapper;
import com.dravirel.repository.tabs.TabMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsCountryHubHeaderMapper_Factory implements Factory<OlympicsCountryHubHeaderMapper> {
  public final Provider<MedalsMapper> medalsMapperProvider;

  public final Provider<TabMapper> tabMapperProvider;

  public OlympicsCountryHubHeaderMapper_Factory(Provider<MedalsMapper> medalsMapperProvider,
      Provider<TabMapper> tabMapperProvider) {
    this.medalsMapperProvider = medalsMapperProvider;
    this.tabMapperProvider = tabMapperProvider;
  }

  @Override
  public OlympicsCountryHubHeaderMapper get() {
    // The medals mapper is resolved before the tab mapper, which matches the constructor's
    // parameter order.
    return newInstance(medalsMapperProvider.get(), tabMapperProvider.get());
  }

  public static OlympicsCountryHubHeaderMapper_Factory create(
      Provider<MedalsMapper> medalsMapperProvider, Provider<TabMapper> tabMapperProvider) {
    return new OlympicsCountryHubHeaderMapper_Factory(medalsMapperProvider, tabMapperProvider);
  }

  /**
   * Builds the mapper directly from dependencies that are already resolved, without using any
   * provider.
   */
  public static OlympicsCountryHubHeaderMapper newInstance(MedalsMapper medalsMapper,
      TabMapper tabMapper) {
    return new OlympicsCountryHubHeaderMapper(medalsMapper, tabMapper);
  }
}
