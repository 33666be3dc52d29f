/*
 * Hilt entry point that injects WatchPremiumFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.premium.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn places this entry point on each fragment component. OriginatingElement ties it to
 * WatchPremiumFeedFragment.
 */
@OriginatingElement(topLevelClass = WatchPremiumFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchPremiumFeedFragment_GeneratedInjector {
  /**
   * Hilt's generated base class calls this with the fragment itself to fill in its injected
   * members.
   */
  void injectWatchPremiumFeedFragment(WatchPremiumFeedFragment watchPremiumFeedFragment);
}
