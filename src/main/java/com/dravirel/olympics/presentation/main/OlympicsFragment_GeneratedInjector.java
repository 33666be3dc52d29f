/*
 * Declares the single method through which Hilt's fragment component injects the dependencies of
 * an OlympicsFragment; the annotations install it there and tie it to that class.
 */
package com.dravirel.olympics.presentation.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsFragment_GeneratedInjector {
  void injectOlympicsFragment(OlympicsFragment olympicsFragment);
}
