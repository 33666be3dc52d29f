/*
 * Hilt entry point that injects WatchSportsDataFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.sportsdata;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn places this entry point on each fragment component. OriginatingElement ties it to
 * WatchSportsDataFeedFragment.
 */
@OriginatingElement(topLevelClass = WatchSportsDataFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchSportsDataFeedFragment_GeneratedInjector {
  /**
   * Hilt's generated base class calls this with the fragment itself to fill in its injected
   * members.
   */
  void injectWatchSportsDataFeedFragment(WatchSportsDataFeedFragment watchSportsDataFeedFragment);
}
