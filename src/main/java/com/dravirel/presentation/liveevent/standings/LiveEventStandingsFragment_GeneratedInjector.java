/*
 * Lets Hilt's fragment component, which implements this interface, inject a
 * LiveEventStandingsFragment's fields.
 */
package com.dravirel.presentation.liveevent.standings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveEventStandingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveEventStandingsFragment_GeneratedInjector {
  /**
   * Called by the fragment's generated Hilt base when the fragment is injected.
   */
  void injectLiveEventStandingsFragment(LiveEventStandingsFragment liveEventStandingsFragment);
}
