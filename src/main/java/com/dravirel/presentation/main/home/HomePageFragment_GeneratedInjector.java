/*
 * Hilt entry point that injects HomePageFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomePageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomePageFragment_GeneratedInjector {
  void injectHomePageFragment(HomePageFragment homePageFragment);
}
