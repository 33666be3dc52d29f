/*
 * Declares the single method through which Hilt's fragment component injects an
 * OlympicsHubPageD3PageFragment, including its renrovoAdBinder; the annotations install it there
 * and tie it to that class.
 */
package com.dravirel.olympics.presentation.renrovo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsHubPageD3PageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsHubPageD3PageFragment_GeneratedInjector {
  void injectOlympicsHubPageD3PageFragment(OlympicsHubPageD3PageFragment olympicsHubPageD3PageFragment);
}
