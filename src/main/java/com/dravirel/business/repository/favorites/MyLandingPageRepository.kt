/*
 * The sport a landing-page token names, in the app's theme (null: the sport is gone).
 */
package com.dravirel.business.repository.favorites

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData

interface MyLandingPageRepository {
    suspend fun myLandingPage(prodId: String, appTheme: ThemeModel): TaxonomySportData?
}
