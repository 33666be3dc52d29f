/*
 * Hilt entry point that injects HeroSportMatchView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HeroSportMatchView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface HeroSportMatchView_GeneratedInjector {
  void injectHeroSportMatchView(HeroSportMatchView heroSportMatchView);
}
