package com.dravirel.presentation.onboarding.dplusactivation;

/**
 * Hilt entry point through which the fragment component injects ActivateDplusFragment.
 */
public interface ActivateDplusFragment_GeneratedInjector {
  void injectActivateDplusFragment(ActivateDplusFragment activateDplusFragment);
}
