/*
 * Hilt entry point that injects OriginalsTabFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.originals.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OriginalsTabFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OriginalsTabFragment_GeneratedInjector {
  void injectOriginalsTabFragment(OriginalsTabFragment originalsTabFragment);
}
