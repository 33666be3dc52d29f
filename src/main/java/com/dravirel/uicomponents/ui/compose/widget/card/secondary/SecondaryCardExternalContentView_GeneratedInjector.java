/*
 * Hilt entry point that injects SecondaryCardExternalContentView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SecondaryCardExternalContentView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SecondaryCardExternalContentView_GeneratedInjector {
  /**
   * The argument is the view whose injected members get set; its static type matches the view's
   * declared class.
   */
  void injectSecondaryCardExternalContentView(SecondaryCardExternalContentView secondaryCardExternalContentView);
}
