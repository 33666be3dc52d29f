/*
 * A price plan as the purchase screens show it: the pass it buys, its price and period, and the
 * store product (sku) that sells it.
 */
package com.dravirel.legacyuicomponents.widget.iap.model

import java.io.Serializable

data class PricePlanUiModel(
    val pricePlanId: String,
    val sku: String,
    val passTitle: String,
    val primaryLabel: String,
    /** The billing period: WEEK, MONTH or YEAR. */
    val period: String?,
    val price: String,
    val htmlDescription: String?
) : Serializable
