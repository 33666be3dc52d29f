/*
 * Lets Hilt inject a LiveEventCalendarResultsFragment's fields through the fragment component,
 * which implements this interface.
 */
package com.dravirel.presentation.liveevent.calendarresults.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Ties this entry point to the fragment class and installs it in FragmentComponent.
 */
@OriginatingElement(topLevelClass = LiveEventCalendarResultsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveEventCalendarResultsFragment_GeneratedInjector {
  /**
   * Called by the fragment's generated Hilt base when the fragment is injected.
   */
  void injectLiveEventCalendarResultsFragment(LiveEventCalendarResultsFragment liveEventCalendarResultsFragment);
}
