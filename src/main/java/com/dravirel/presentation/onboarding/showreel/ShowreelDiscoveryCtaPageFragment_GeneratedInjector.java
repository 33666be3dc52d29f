package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelDiscoveryCtaPageFragment.
 */
public interface ShowreelDiscoveryCtaPageFragment_GeneratedInjector {
  void injectShowreelDiscoveryCtaPageFragment(ShowreelDiscoveryCtaPageFragment showreelDiscoveryCtaPageFragment);
}
