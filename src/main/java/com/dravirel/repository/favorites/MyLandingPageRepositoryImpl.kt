/*
 * The landing page kept as the sport's id in the user's landing-page custom attribute; the sport
 * is looked up among the sports the back end's tabs name.
 */
package com.dravirel.repository.favorites

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.favorites.MyLandingPageRepository
import com.dravirel.business.repository.favorites.SaveMyLandingPageRepository
import com.dravirel.business.usecase.tabs.GetWatchTabsUseCase
import com.dravirel.business.usecase.user.GetUserCustomAttributeToken
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Provider

class MyLandingPageRepositoryImpl @Inject constructor(
    private val sonicSDK: Provider<SonicSDK>,
    private val getWatchTabsUseCase: GetWatchTabsUseCase
) : MyLandingPageRepository, SaveMyLandingPageRepository {

    override suspend fun myLandingPage(prodId: String, appTheme: ThemeModel): TaxonomySportData? =
        sports().firstOrNull { it.id == prodId }

    override suspend fun saveMyLandingPage(sportId: String) {
        sonicSDK.get().setUserAttributesUseCase.setUserAttributes(GetUserCustomAttributeToken.LANDING_PAGE_NAMESPACE, sportId)
    }

    /** The sports a home page can be chosen from. */
    suspend fun sports(): List<TaxonomySportData> =
        getWatchTabsUseCase.execute()
            .mapNotNull { tab -> tab.sportId?.let { TaxonomySportData(it, tab.title) } }
            .distinctBy { it.id }
}
