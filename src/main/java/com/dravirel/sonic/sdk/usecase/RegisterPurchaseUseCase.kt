/*
 * Registers a Google Play purchase of a price plan with the back end, which turns it into the
 * user's subscription.
 */
package com.dravirel.sonic.sdk.usecase

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.SubscriptionMapper
import com.dravirel.sonic.sdk.model.SubscriptionModel
import com.veltavo.sonicclient.SonicClient
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * This returns the subscription the back end creates from a Google Play purchase.
 */
class RegisterPurchaseUseCase @Inject constructor(
    private val client: SonicClient,
    private val mapper: SubscriptionMapper,
    private val transformerFactory: SonicApiCallTransformer.Factory,
    private val dispatcherHolder: CoroutineDispatcherHolder
) {
    /**
     * The three ids are passed on unchanged and in this order.
     */
    suspend operator fun invoke(purchaseToken: String, appId: String, pricePlanId: String): SubscriptionModel =
        withContext(dispatcherHolder.io) {
            // The mapping runs inside the Rx chain, so a back-end refusal or a mapping failure
            // arrives as an error that await throws to the caller; the request itself is
            // subscribed on the IO scheduler.
            client.registerGooglePurchase(purchaseToken, appId, pricePlanId)
                .compose(transformerFactory.newInstance())
                .map(mapper::map)
                .await()
        }
}
