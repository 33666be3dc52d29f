/*
 * Hilt entry point that injects WatchLatestVideosFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.latestvideos.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's fragment component implements this interface, and the latest videos fragment's generated
 * base class calls it for injection.
 */
@OriginatingElement(topLevelClass = WatchLatestVideosFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchLatestVideosFeedFragment_GeneratedInjector {
  void injectWatchLatestVideosFeedFragment(WatchLatestVideosFeedFragment watchLatestVideosFeedFragment);
}
