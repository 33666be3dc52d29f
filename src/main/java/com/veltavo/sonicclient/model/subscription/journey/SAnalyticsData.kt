/*
 * Immutable bundle of optional purchase details, all null by default, with value equality because
 * it is a data class.
 */
package com.veltavo.sonicclient.model.subscription.journey

data class SAnalyticsData(
        val productId: String? = null,
        val provider: String? = null,
        val pricePlanId: String? = null,
        val period: String? = null,
        val price: String? = null,
        val currency: String? = null
)
