/*
 * The sport the user chose as their home page (null: none).
 */
package com.dravirel.business.usecase.userprofile.managehomepage

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData

interface GetMyLandingPageUseCase {
    suspend fun execute(appTheme: ThemeModel): TaxonomySportData?
}
