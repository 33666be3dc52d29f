/*
 * The landing page kept as the sport's id in the user's landing-page custom attribute (the sports
 * come from the managehomepage MyLandingPageRepositoryImpl).
 */
package com.dravirel.repository.favorites

import com.dravirel.business.repository.favorites.SaveMyLandingPageRepository
import com.dravirel.business.usecase.user.GetUserCustomAttributeToken
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Provider

class MyLandingPageRepositoryImpl @Inject constructor(
    private val sonicSDK: Provider<SonicSDK>
) : SaveMyLandingPageRepository {

    override suspend fun saveMyLandingPage(sportId: String) {
        sonicSDK.get().setUserAttributesUseCase.setUserAttributes(GetUserCustomAttributeToken.LANDING_PAGE_NAMESPACE, sportId)
    }
}
