package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelDonePageFragment.
 */
public interface ShowreelDonePageFragment_GeneratedInjector {
  void injectShowreelDonePageFragment(ShowreelDonePageFragment showreelDonePageFragment);
}
