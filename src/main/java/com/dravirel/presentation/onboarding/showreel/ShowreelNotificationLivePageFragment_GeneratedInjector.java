package com.dravirel.presentation.onboarding.showreel;

/**
 * Hilt entry point through which the fragment component injects ShowreelNotificationLivePageFragment.
 */
public interface ShowreelNotificationLivePageFragment_GeneratedInjector {
  void injectShowreelNotificationLivePageFragment(ShowreelNotificationLivePageFragment showreelNotificationLivePageFragment);
}
