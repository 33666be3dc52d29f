/*
 * Looks up the landing page sport data for the current user by reading a custom attribute token
 * first, then passing it with the app theme to the landing page repository.
 */
package com.dravirel.business.usecase.managehomepage

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.favorites.MyLandingPageRepository
import com.dravirel.business.usecase.user.GetUserCustomAttributeToken
import com.dravirel.business.usecase.userprofile.managehomepage.GetMyLandingPageUseCase

import javax.inject.Inject

class GetMyLandingPageUseCaseImpl @Inject constructor(
    private val landingPageRepository: MyLandingPageRepository,
    private val getUserCustomAttributeToken: GetUserCustomAttributeToken
) : GetMyLandingPageUseCase {
    override suspend fun execute(appTheme: ThemeModel): TaxonomySportData? {
        // Without a token there is nothing to look up, so the repository is not called and the
        // caller gets null.
        val prodId = getUserCustomAttributeToken.execute() ?: return null
        return landingPageRepository.myLandingPage(prodId, appTheme)
    }
}
