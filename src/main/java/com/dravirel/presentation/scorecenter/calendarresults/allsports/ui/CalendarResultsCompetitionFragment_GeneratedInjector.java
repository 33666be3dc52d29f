/*
 * Hilt entry point installed in FragmentComponent, so the fragment component implements it; its
 * one method injects the members of a CalendarResultsCompetitionFragment, the class
 * OriginatingElement names.
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CalendarResultsCompetitionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarResultsCompetitionFragment_GeneratedInjector {
  void injectCalendarResultsCompetitionFragment(CalendarResultsCompetitionFragment calendarResultsCompetitionFragment);
}
