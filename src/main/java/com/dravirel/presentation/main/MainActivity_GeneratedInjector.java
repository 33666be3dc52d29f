package com.dravirel.presentation.main;

/**
 * Hilt entry point through which the activity component injects MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
