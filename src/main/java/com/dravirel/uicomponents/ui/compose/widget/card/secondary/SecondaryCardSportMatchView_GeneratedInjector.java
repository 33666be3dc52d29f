/*
 * Hilt entry point that injects SecondaryCardSportMatchView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SecondaryCardSportMatchView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SecondaryCardSportMatchView_GeneratedInjector {
  /**
   * Receives the match card view, typed as its concrete class, and sets its injected members.
   */
  void injectSecondaryCardSportMatchView(SecondaryCardSportMatchView secondaryCardSportMatchView);
}
