/*
 * Hilt entry point that injects MarketingCardView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.marketing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MarketingCardView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface MarketingCardView_GeneratedInjector {
  void injectMarketingCardView(MarketingCardView marketingCardView);
}
