/*
 * Declares the single method that injects a ProductFragment's members.
 */
package com.dravirel.presentation.iap;

public interface ProductFragment_GeneratedInjector {
  void injectProductFragment(ProductFragment productFragment);
}
