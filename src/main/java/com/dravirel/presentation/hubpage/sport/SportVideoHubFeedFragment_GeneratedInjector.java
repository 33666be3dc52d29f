/*
 * Hilt entry point that injects SportVideoHubFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.sport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so that component implements this interface.
 */
@OriginatingElement(topLevelClass = SportVideoHubFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SportVideoHubFeedFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected members from the fragment component it is called on.
   */
  void injectSportVideoHubFeedFragment(SportVideoHubFeedFragment sportVideoHubFeedFragment);
}
