/*
 * Wraps a single in-app purchase as payment details.
 */
package com.veltavo.sonicclient.model

data class SPaymentInfo(val iap: SInAppPurchase)
