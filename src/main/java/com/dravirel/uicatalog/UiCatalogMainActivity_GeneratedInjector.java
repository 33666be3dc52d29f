/*
 * Hilt entry point that injects UiCatalogMainActivity (the activity component implements it).
 */
package com.dravirel.uicatalog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UiCatalogMainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UiCatalogMainActivity_GeneratedInjector {
  void injectUiCatalogMainActivity(UiCatalogMainActivity uiCatalogMainActivity);
}
