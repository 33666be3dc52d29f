/*
 * Declares the single method that injects an IAPActivity's members.
 */
package com.dravirel.presentation.iap;

public interface IAPActivity_GeneratedInjector {
  void injectIAPActivity(IAPActivity iAPActivity);
}
