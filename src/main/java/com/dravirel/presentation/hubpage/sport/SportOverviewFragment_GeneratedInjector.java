/*
 * Hilt entry point that injects SportOverviewFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.sport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SportOverviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SportOverviewFragment_GeneratedInjector {
  void injectSportOverviewFragment(SportOverviewFragment sportOverviewFragment);
}
