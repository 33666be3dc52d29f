/*
 * Hilt entry point that injects WatchFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WatchFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchFragment_GeneratedInjector {
  void injectWatchFragment(WatchFragment watchFragment);
}
