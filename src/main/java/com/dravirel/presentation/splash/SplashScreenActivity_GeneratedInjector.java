package com.dravirel.presentation.splash;

/**
 * Hilt entry point through which the activity component injects SplashScreenActivity.
 */
public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
