/*
 * Signs in with a Google Play purchase: the purchase token and the product bought; the back end
 * answers the session's token, which the client keeps.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.SToken
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import javax.inject.Inject
import kotlinx.coroutines.reactive.awaitFirst

class LoginWithGoogleUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    suspend operator fun invoke(purchaseToken: String, sku: String): SToken =
        sonicClient.getLoginFlowableGoogleBilling(purchaseToken, sku)
            .compose(apiCallTransformerFactory.newInstance())
            .awaitFirst()
}
