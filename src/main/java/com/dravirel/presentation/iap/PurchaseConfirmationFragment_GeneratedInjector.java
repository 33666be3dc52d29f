/*
 * Declares the call that injects a PurchaseConfirmationFragment's fields from its component.
 */
package com.dravirel.presentation.iap;

public interface PurchaseConfirmationFragment_GeneratedInjector {
  void injectPurchaseConfirmationFragment(PurchaseConfirmationFragment purchaseConfirmationFragment);
}
