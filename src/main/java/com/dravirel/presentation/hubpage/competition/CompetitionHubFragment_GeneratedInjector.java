/*
 * Hilt entry point that injects CompetitionHubFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.competition;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component, so the component made for a CompetitionHubFragment
 * implements this method.
 */
@OriginatingElement(topLevelClass = CompetitionHubFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompetitionHubFragment_GeneratedInjector {
  void injectCompetitionHubFragment(CompetitionHubFragment competitionHubFragment);
}
