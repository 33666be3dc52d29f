/*
 * A subscription of the user: its state and the price plan and product it is for.
 */
package com.dravirel.sonic.sdk.model

data class SubscriptionModel(
    val id: String,
    val status: String?,
    val pricePlanId: String?,
    val productId: String?
)
