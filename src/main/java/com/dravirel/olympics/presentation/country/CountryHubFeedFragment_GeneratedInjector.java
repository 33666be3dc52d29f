/*
 * Hilt entry point that injects CountryHubFeedFragment (the fragment component implements it).
 */
package com.dravirel.olympics.presentation.country;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CountryHubFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CountryHubFeedFragment_GeneratedInjector {
  void injectCountryHubFeedFragment(CountryHubFeedFragment countryHubFeedFragment);
}
