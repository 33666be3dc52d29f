/*
 * A product as the purchase screen shows it: its price plans, one page each.
 */
package com.dravirel.legacyuicomponents.widget.iap.model

data class ProductUiModel(
    val productId: String,
    val title: String,
    val pricePlans: List<PricePlanUiModel>
)
