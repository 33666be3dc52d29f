/*
 * The subscriptions of the user of the current token.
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
 * This is an injected use case that returns the subscriptions of the user behind the current
 * token.
 */
class GetUserSubscriptionsUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory,
    private val subscriptionMapper: SubscriptionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) {
    /**
     * Both withContext and the transformer use IO, so neither the caller's thread nor the await
     * blocks the main thread.
     */
    suspend operator fun invoke(): List<SubscriptionModel> = withContext(dispatcherHolder.io) {
        // Each SSubscription is mapped one by one; an empty list from the back end gives an empty
        // result.
        sonicClient.getSubscriptionList()
            .compose(apiCallTransformerFactory.newInstance())
            .await()
            .map(subscriptionMapper::map)
    }
}
