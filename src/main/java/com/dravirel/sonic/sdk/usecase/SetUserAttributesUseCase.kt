/*
 * Sends a token as an update to the user's custom attributes under a namespace. It suspends until
 * the client returns the resulting attributes.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.SUserClientAttributes
import com.veltavo.sonicclient.model.SUserClientAttributesUpdate
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import javax.inject.Inject
import kotlinx.coroutines.reactive.awaitFirst

internal class SetUserAttributesUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory
) : ISetUserAttributesUseCase {
    override suspend fun setUserAttributes(
        namespace: String,
        token: String
    ): SUserClientAttributes =
        sonicClient.updateUserCustomAttributes(
            namespace,
            SUserClientAttributesUpdate(token)
        )
        .compose(sonicApiCallTransformerFactory.newInstance())
        .awaitFirst()
}
