/*
 * Purchases in the device's app store.
 */
package com.dravirel.business.repository

import android.app.Activity
import com.dravirel.business.model.iap.SubscriptionInfoModel

interface InAppPurchaseRepository {

    /**
     * Buys the store's product [sku] through the store's purchase screen over [activity]. Answers
     * the purchase once the store reports it paid; throws [PurchaseNotCompletedException] when the
     * store ends without a paid purchase (refused, cancelled or still pending).
     */
    suspend fun purchase(activity: Activity, sku: String): SubscriptionInfoModel

    /** The country of the user's store account, null when the store can't tell it. */
    suspend fun getBillingCountry(): String?
}

class PurchaseNotCompletedException(message: String) : Exception(message)
