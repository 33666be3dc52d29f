/*
 * Hilt entry point that injects CompetitionOverviewFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.competition.overview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to CompetitionOverviewFragment, and InstallIn adds it to
 * FragmentComponent.
 */
@OriginatingElement(topLevelClass = CompetitionOverviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompetitionOverviewFragment_GeneratedInjector {
  /**
   * Hilt_CompetitionOverviewFragment.inject casts the generated component to this interface and
   * calls this; its injected flag keeps later attaches from calling it again.
   */
  void injectCompetitionOverviewFragment(CompetitionOverviewFragment competitionOverviewFragment);
}
