/*
 * Hilt entry point in FragmentComponent: the fragment component implements it, and its one method
 * injects a StandingsEventFragment's members during injection.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StandingsEventFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StandingsEventFragment_GeneratedInjector {
  void injectStandingsEventFragment(StandingsEventFragment standingsEventFragment);
}
