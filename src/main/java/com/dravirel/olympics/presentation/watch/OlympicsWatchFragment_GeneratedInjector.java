/*
 * Hilt entry point installed in the fragment component, through which the component injects
 * OlympicsWatchFragment when the fragment's Hilt base class attaches it.
 */
package com.dravirel.olympics.presentation.watch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsWatchFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsWatchFragment_GeneratedInjector {
  void injectOlympicsWatchFragment(OlympicsWatchFragment olympicsWatchFragment);
}
