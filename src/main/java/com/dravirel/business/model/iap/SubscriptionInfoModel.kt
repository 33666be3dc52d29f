/*
 * Carries the identifiers, raw JSON and signature of one in-app purchase.
 */
package com.dravirel.business.model.iap

data class SubscriptionInfoModel(
    val sku: String,
    val purchaseToken: String,
    val orderId: String,
    val originalJson: String,
    val signature: String
)
