/*
 * Hilt entry point that injects SecondaryCardMultiplexView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Makes the Hilt ViewComponent expose a method that injects SecondaryCardMultiplexView.
 * OriginatingElement records the view class this interface was generated for.
 */
@OriginatingElement(topLevelClass = SecondaryCardMultiplexView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SecondaryCardMultiplexView_GeneratedInjector {
  /**
   * Takes the multiplex card view, typed as its concrete class, and fills in the members it has
   * marked for injection.
   */
  void injectSecondaryCardMultiplexView(SecondaryCardMultiplexView secondaryCardMultiplexView);
}
