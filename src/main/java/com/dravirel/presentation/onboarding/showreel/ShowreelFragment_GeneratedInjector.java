package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelFragment.
 */
public interface ShowreelFragment_GeneratedInjector {
  void injectShowreelFragment(ShowreelFragment showreelFragment);
}
