/*
 * Hilt entry point that injects LineupGridView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LineupGridView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface LineupGridView_GeneratedInjector {
  void injectLineupGridView(LineupGridView lineupGridView);
}
