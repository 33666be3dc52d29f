/*
 * Hilt entry point that injects OlympicsHomeFeedFragment (the fragment component implements it).
 */
package com.dravirel.olympics.presentation.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Links this entry point to OlympicsHomeFeedFragment and installs it in FragmentComponent.
 */
@OriginatingElement(topLevelClass = OlympicsHomeFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsHomeFeedFragment_GeneratedInjector {
  /**
   * Hilt_OlympicsHomeFeedFragment.inject casts generatedComponent() to this interface and calls
   * this method at most once per fragment instance.
   */
  void injectOlympicsHomeFeedFragment(OlympicsHomeFeedFragment countryHubFeedFragment);
}
