/*
 * Hilt entry point that injects BaseHomeFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseHomeFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseHomeFeedFragment_GeneratedInjector {
  void injectBaseHomeFeedFragment(BaseHomeFeedFragment baseHomeFeedFragment);
}
