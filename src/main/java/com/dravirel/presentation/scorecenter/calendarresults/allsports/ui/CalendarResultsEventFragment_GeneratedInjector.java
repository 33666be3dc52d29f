/*
 * Hilt entry point in FragmentComponent, implemented by the fragment component;
 * injectCalendarResultsEventFragment injects the members of a CalendarResultsEventFragment, the
 * originating class it is tied to.
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CalendarResultsEventFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarResultsEventFragment_GeneratedInjector {
  void injectCalendarResultsEventFragment(CalendarResultsEventFragment calendarResultsEventFragment);
}
