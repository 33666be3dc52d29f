/*
 * Hilt entry point that injects FamilyVideoHubFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.family;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installing this in FragmentComponent makes the fragment component implement it, so
 * Hilt_FamilyVideoHubFeedFragment.inject can cast the generated component to this interface.
 */
@OriginatingElement(topLevelClass = FamilyVideoHubFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FamilyVideoHubFeedFragment_GeneratedInjector {
  /**
   * Runs once per fragment instance, because the injected flag in inject guards it.
   */
  void injectFamilyVideoHubFeedFragment(FamilyVideoHubFeedFragment familyVideoHubFeedFragment);
}
