/*
 * Hilt entry point that injects HeroExternalContentView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Gives the view component a members-injection method for HeroExternalContentView.
 * Hilt_HeroExternalContentView casts generatedComponent() to this interface to reach that method.
 */
@OriginatingElement(topLevelClass = HeroExternalContentView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface HeroExternalContentView_GeneratedInjector {
  /**
   * Called only from Hilt_HeroExternalContentView.inject, at most once per view, right after the
   * HeroCardView constructor returns.
   */
  void injectHeroExternalContentView(HeroExternalContentView heroExternalContentView);
}
