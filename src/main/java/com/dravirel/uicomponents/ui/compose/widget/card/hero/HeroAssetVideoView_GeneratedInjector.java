/*
 * Hilt entry point that injects HeroAssetVideoView (the view component implements it).
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HeroAssetVideoView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface HeroAssetVideoView_GeneratedInjector {
  void injectHeroAssetVideoView(HeroAssetVideoView heroAssetVideoView);
}
