/*
 * A product the back end sells (a pass) with the price plans it is sold under.
 */
package com.dravirel.sonic.sdk.model

data class ProductModel(
    val id: String,
    val name: String,
    val description: String?,
    val pricePlans: List<PricePlanModel>
)

data class PricePlanModel(
    val id: String,
    val title: String?,
    val provider: String?,
    /** The product id of the in-app store that sells this plan. */
    val inAppStoreId: String?,
    val currency: String?,
    val currencyDecimalPoints: Int,
    /** In the currency's smallest unit. */
    val price: Int,
    val period: String?
)
