/*
 * Hilt entry point that injects VodFragment (the fragment component implements it).
 */
package com.dravirel.presentation.video.vod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VodFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VodFragment_GeneratedInjector {
  void injectVodFragment(VodFragment vodFragment);
}
