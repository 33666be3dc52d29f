/*
 * Hilt entry point that injects UiCatalogHomeFragment (the fragment component implements it).
 */
package com.dravirel.uicatalog.fragment.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UiCatalogHomeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UiCatalogHomeFragment_GeneratedInjector {
  void injectUiCatalogHomeFragment(UiCatalogHomeFragment uiCatalogHomeFragment);
}
