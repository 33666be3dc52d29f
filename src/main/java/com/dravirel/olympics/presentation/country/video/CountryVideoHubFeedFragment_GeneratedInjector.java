/*
 * Hilt entry point that injects CountryVideoHubFeedFragment (the fragment component implements it).
 */
package com.dravirel.olympics.presentation.country.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Links this entry point to CountryVideoHubFeedFragment and installs it in FragmentComponent, so
 * that component gains the method below.
 */
@OriginatingElement(topLevelClass = CountryVideoHubFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CountryVideoHubFeedFragment_GeneratedInjector {
  /**
   * The fragment component implements this method; calling it fills CountryVideoHubFeedFragment's
   * injected members.
   */
  void injectCountryVideoHubFeedFragment(CountryVideoHubFeedFragment countryVideoHubFeedFragment);
}
