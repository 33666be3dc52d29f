package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelWelcomePageFragment.
 */
public interface ShowreelWelcomePageFragment_GeneratedInjector {
  void injectShowreelWelcomePageFragment(ShowreelWelcomePageFragment showreelWelcomePageFragment);
}
