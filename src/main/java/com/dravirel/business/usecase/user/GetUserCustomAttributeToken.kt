/*
 * The token the signed-in user keeps in the landing-page namespace of their custom attributes
 * (the id of the sport chosen as home page; null: none).
 */
package com.dravirel.business.usecase.user

import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Provider

class GetUserCustomAttributeToken @Inject constructor(private val sonicSDK: Provider<SonicSDK>) {

    suspend fun execute(): String? =
        sonicSDK.get().getUserAttributesUseCase.getUserAttributes(LANDING_PAGE_NAMESPACE).userToken

    companion object {
        const val LANDING_PAGE_NAMESPACE = "myLandingPage"
    }
}
