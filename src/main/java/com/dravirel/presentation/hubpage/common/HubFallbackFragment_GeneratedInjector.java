/*
 * Hilt entry point that injects HubFallbackFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HubFallbackFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HubFallbackFragment_GeneratedInjector {
  void injectHubFallbackFragment(HubFallbackFragment hubFallbackFragment);
}
