/*
 * Maps the back end's products and their price plans to the app's product models.
 */
package com.dravirel.sonic.sdk.mappers

import com.dravirel.sonic.sdk.model.PricePlanModel
import com.dravirel.sonic.sdk.model.ProductModel
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import javax.inject.Inject

/**
 * Missing ids and names become empty strings and missing plan lists become empty.
 */
class ProductMapper @Inject constructor() {
    /**
     * map(::map) resolves to the SPricePlan overload below.
     */
    fun map(product: SProduct): ProductModel = ProductModel(
        id = product.id.orEmpty(),
        name = product.name.orEmpty(),
        description = product.description,
        pricePlans = product.pricePlans.orEmpty().map(::map)
    )

    /**
     * A null price or null currencyDecimalPoints becomes 0, so a 0 cannot be told apart from a
     * missing value; period keeps only the enum's name, or null.
     */
    fun map(plan: SPricePlan): PricePlanModel = PricePlanModel(
        id = plan.id.orEmpty(),
        title = plan.title,
        provider = plan.provider,
        inAppStoreId = plan.inAppStoreId,
        currency = plan.currency,
        currencyDecimalPoints = plan.currencyDecimalPoints ?: 0,
        price = plan.price ?: 0,
        period = plan.period?.name
    )
}
