/*
 * Hilt entry point that injects MarketingView (its view component implements it).
 */
package com.dravirel.legacyuicomponents.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MarketingView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface MarketingView_GeneratedInjector {
  void injectMarketingView(MarketingView marketingView);
}
