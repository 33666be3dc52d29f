/*
 * Builds OlympicsCountryHubHeaderUiMapper objects for Dagger. create stores a MedalUiMapper
 * provider and a TabsUiMapper provider. get draws one value from each, and newInstance hands them
 * to the mapper's constructor in that order.
 */
package com.dravirel.olympics.presentation.country.mapper;

import com.dravirel.olympics.presentation.medals.MedalUiMapper;
import com.dravirel.presentation.tabs.TabsUiMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsCountryHubHeaderUiMapper_Factory implements Factory<OlympicsCountryHubHeaderUiMapper> {
  public final Provider<MedalUiMapper> medalUiMapperProvider;

  public final Provider<TabsUiMapper> tabsUiMapperProvider;

  public OlympicsCountryHubHeaderUiMapper_Factory(Provider<MedalUiMapper> medalUiMapperProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider) {
    this.medalUiMapperProvider = medalUiMapperProvider;
    this.tabsUiMapperProvider = tabsUiMapperProvider;
  }

  @Override
  public OlympicsCountryHubHeaderUiMapper get() {
    // Both providers are queried on every call, so whether two mappers share a MedalUiMapper or
    // TabsUiMapper depends on how those providers are bound, not on this factory.
    return newInstance(medalUiMapperProvider.get(), tabsUiMapperProvider.get());
  }

  public static OlympicsCountryHubHeaderUiMapper_Factory create(
      Provider<MedalUiMapper> medalUiMapperProvider,
      Provider<TabsUiMapper> tabsUiMapperProvider) {
    return new OlympicsCountryHubHeaderUiMapper_Factory(medalUiMapperProvider, tabsUiMapperProvider);
  }

  /**
   * Lets a caller that already holds both dependencies skip the providers. get also builds through
   * here, so both paths construct the mapper the same way.
   */
  public static OlympicsCountryHubHeaderUiMapper newInstance(MedalUiMapper medalUiMapper,
      TabsUiMapper tabsUiMapper) {
    return new OlympicsCountryHubHeaderUiMapper(medalUiMapper, tabsUiMapper);
  }
}
