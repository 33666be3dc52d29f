package com.dravirel.presentation.onboarding.dplusactivation;

/**
 * Hilt entry point through which the activity component injects ActivateDplusActivity.
 */
public interface ActivateDplusActivity_GeneratedInjector {
  void injectActivateDplusActivity(ActivateDplusActivity activateDplusActivity);
}
