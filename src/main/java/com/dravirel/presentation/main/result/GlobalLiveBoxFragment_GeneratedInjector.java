/*
 * Hilt entry point that injects GlobalLiveBoxFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GlobalLiveBoxFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GlobalLiveBoxFragment_GeneratedInjector {
  void injectGlobalLiveBoxFragment(GlobalLiveBoxFragment globalLiveBoxFragment);
}
