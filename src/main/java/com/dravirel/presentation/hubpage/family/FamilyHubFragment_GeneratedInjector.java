/*
 * Hilt entry point that injects FamilyHubFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.family;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FamilyHubFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FamilyHubFragment_GeneratedInjector {
  void injectFamilyHubFragment(FamilyHubFragment familyHubFragment);
}
