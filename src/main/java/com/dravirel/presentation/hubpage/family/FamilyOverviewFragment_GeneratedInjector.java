/*
 * Hilt entry point that injects FamilyOverviewFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.family;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FamilyOverviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FamilyOverviewFragment_GeneratedInjector {
  void injectFamilyOverviewFragment(FamilyOverviewFragment familyOverviewFragment);
}
