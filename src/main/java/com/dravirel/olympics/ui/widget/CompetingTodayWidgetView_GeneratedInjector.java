/*
 * Hilt entry point that injects CompetingTodayWidgetView (the view component implements it).
 */
package com.dravirel.olympics.ui.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CompetingTodayWidgetView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface CompetingTodayWidgetView_GeneratedInjector {
  void injectCompetingTodayWidgetView(CompetingTodayWidgetView view);
}
