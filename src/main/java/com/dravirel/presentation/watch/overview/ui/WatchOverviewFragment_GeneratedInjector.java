/*
 * Hilt entry point that injects WatchOverviewFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.overview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WatchOverviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchOverviewFragment_GeneratedInjector {
  void injectWatchOverviewFragment(WatchOverviewFragment watchOverviewFragment);
}
