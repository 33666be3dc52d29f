/*
 * Hilt entry point that injects HomeFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFeedFragment_GeneratedInjector {
  void injectHomeFeedFragment(HomeFeedFragment homeFeedFragment);
}
