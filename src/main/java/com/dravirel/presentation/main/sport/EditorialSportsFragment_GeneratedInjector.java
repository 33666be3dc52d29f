/*
 * Hilt entry point that injects EditorialSportsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.sport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditorialSportsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditorialSportsFragment_GeneratedInjector {
  void injectEditorialSportsFragment(EditorialSportsFragment editorialSportsFragment);
}
