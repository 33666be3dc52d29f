package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelFeaturesPageFragment.
 */
public interface ShowreelFeaturesPageFragment_GeneratedInjector {
  void injectShowreelFeaturesPageFragment(ShowreelFeaturesPageFragment showreelFeaturesPageFragment);
}
