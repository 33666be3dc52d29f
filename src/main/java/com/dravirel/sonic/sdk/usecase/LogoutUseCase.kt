/*
 * Ends the session of the current token; the client keeps the anonymous token the back end answers.
 */
package com.dravirel.sonic.sdk.usecase

import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.veltavo.sonicclient.SonicClient
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class LogoutUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    suspend fun execute() {
        sonicClient.getLogoutSingle().compose(apiCallTransformerFactory.newInstance()).await()
    }
}
