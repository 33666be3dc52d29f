/*
 * Hilt entry point that injects OlympicsMedalsWidgetView (the view component implements it).
 */
package com.dravirel.olympics.ui.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsMedalsWidgetView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface OlympicsMedalsWidgetView_GeneratedInjector {
  void injectOlympicsMedalsWidgetView(OlympicsMedalsWidgetView view);
}
