/*
 * Hilt entry point that injects SpoilerFreeModeFragment (the fragment component implements it).
 */
package com.dravirel.presentation.userprofile.spoilerfreemode;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's fragment component implements this interface, and the fragment's generated base class
 * calls it to inject the fragment.
 */
@OriginatingElement(topLevelClass = SpoilerFreeModeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpoilerFreeModeFragment_GeneratedInjector {
  void injectSpoilerFreeModeFragment(SpoilerFreeModeFragment manageHomepageFragment);
}
