/*
 * Maps the back end's subscription resource to the app's subscription model.
 */
package com.dravirel.sonic.sdk.mappers

import com.dravirel.sonic.sdk.model.SubscriptionModel
import com.veltavo.sonicclient.model.SSubscription
import javax.inject.Inject

class SubscriptionMapper @Inject constructor() {
    fun map(subscription: SSubscription): SubscriptionModel = SubscriptionModel(
        id = subscription.id.orEmpty(),
        status = subscription.status,
        pricePlanId = subscription.pricePlan?.id,
        productId = subscription.product?.id
    )
}
