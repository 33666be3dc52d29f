/*
 * Hilt entry point that injects WatchCompetitionFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.recurringevent.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn places this entry point on each fragment component. OriginatingElement ties it to
 * WatchCompetitionFeedFragment.
 */
@OriginatingElement(topLevelClass = WatchCompetitionFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchCompetitionFeedFragment_GeneratedInjector {
  /**
   * Hilt's generated base class calls this with the fragment itself to fill in its injected
   * members.
   */
  void injectWatchCompetitionFeedFragment(WatchCompetitionFeedFragment watchCompetitionFeedFragment);
}
