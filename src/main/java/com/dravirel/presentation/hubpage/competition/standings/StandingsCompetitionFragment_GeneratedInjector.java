/*
 * Gives Hilt_StandingsCompetitionFragment.inject the interface it casts the fragment component to,
 * installed in FragmentComponent for StandingsCompetitionFragment.
 */
package com.dravirel.presentation.hubpage.competition.standings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StandingsCompetitionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StandingsCompetitionFragment_GeneratedInjector {
  void injectStandingsCompetitionFragment(StandingsCompetitionFragment standingsCompetitionFragment);
}
