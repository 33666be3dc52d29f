/*
 * Hilt entry point that injects SportHubFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.sport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SportHubFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SportHubFragment_GeneratedInjector {
  void injectSportHubFragment(SportHubFragment sportHubFragment);
}
