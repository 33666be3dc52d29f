/*
 * Hilt entry point that injects CompetitionVideoHubFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.competition.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to CompetitionVideoHubFeedFragment, and InstallIn adds it
 * to FragmentComponent.
 */
@OriginatingElement(topLevelClass = CompetitionVideoHubFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompetitionVideoHubFeedFragment_GeneratedInjector {
  /**
   * Hilt_CompetitionVideoHubFeedFragment.inject casts the component to this interface and calls
   * this once, guarded by its injected flag.
   */
  void injectCompetitionVideoHubFeedFragment(CompetitionVideoHubFeedFragment competitionVideoHubFeedFragment);
}
