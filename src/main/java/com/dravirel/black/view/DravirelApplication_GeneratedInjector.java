package com.dravirel.black.view;

/**
 * Hilt entry point through which the singleton component injects DravirelApplication.
 */
public interface DravirelApplication_GeneratedInjector {
  void injectDravirelApplication(DravirelApplication dravirelApplication);
}
