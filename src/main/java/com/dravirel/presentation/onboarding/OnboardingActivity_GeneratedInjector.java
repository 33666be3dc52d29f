package com.dravirel.presentation.onboarding;

/**
 * Hilt entry point through which the activity component injects OnboardingActivity.
 */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
