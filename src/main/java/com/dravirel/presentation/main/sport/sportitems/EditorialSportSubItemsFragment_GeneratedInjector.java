/*
 * Hilt entry point that injects EditorialSportSubItemsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.sport.sportitems;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so the fragment component Hilt builds implements this entry
 * point.
 */
@OriginatingElement(topLevelClass = EditorialSportSubItemsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditorialSportSubItemsFragment_GeneratedInjector {
  /**
   * Injects the fragment's members; its view model comes from viewModels(), not from this method.
   */
  void injectEditorialSportSubItemsFragment(EditorialSportSubItemsFragment editorialSportSubItemsFragment);
}
