/*
 * Fetches the user's custom attributes for one namespace from the Sonic client and returns them to
 * a suspending caller.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.SUserClientAttributes
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import javax.inject.Inject
import kotlinx.coroutines.reactive.awaitFirst

internal class GetUserAttributesUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) : IGetUserAttributesUseCase {
    /**
     * Each call gets its own transformer from the factory. Only the first emission is used. An
     * error, or completion with no value, is thrown from awaitFirst.
     */
    override suspend fun getUserAttributes(namespace: String): SUserClientAttributes =
        sonicClient.getUserCustomAttributes(namespace)
            .compose(sonicApiCallTransformerFactory.newInstance())
            .awaitFirst()
}
