/*
 * The user's favourite country for a dedicated competition's pages (shown in [theme]).
 */
package com.dravirel.olympics.business.usecase.country

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData

interface GetOlympicsFavoriteCountryUseCase {
    suspend fun execute(theme: ThemeModel): TaxonomySportData
}
