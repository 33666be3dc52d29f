/*
 * Declares the single method that injects an OlympicsShowreelFragment's dependencies.
 */
package com.dravirel.olympics.presentation.onboarding;

public interface OlympicsShowreelFragment_GeneratedInjector {
  void injectOlympicsShowreelFragment(OlympicsShowreelFragment olympicsShowreelFragment);
}
