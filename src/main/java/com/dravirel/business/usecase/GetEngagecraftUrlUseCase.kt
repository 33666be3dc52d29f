/*
 * The EngageCraft bracket page of a competition (the World Cup, the Masters, the Australian Open)
 * for the app's environment and the language of the current locale; null for a competition
 * without a bracket or a language without its page.
 */
package com.dravirel.business.usecase

import com.dravirel.business.AppEnvironment
import com.dravirel.business.locale.LocaleHelper
import com.dravirel.business.model.engagecraft.EngageCraftFootballWorldCupUrlsEnum
import com.dravirel.business.model.engagecraft.EngageCraftSnookerMastersUrlsEnum
import com.dravirel.business.model.engagecraft.EngageCraftTennisAustralianOpenUrlsEnum
import com.dravirel.business.model.engagecraft.EngageCraftUrlsEnum
import javax.inject.Inject

class GetEngagecraftUrlUseCase @Inject constructor(
    private val localeHelper: LocaleHelper,
    private val appEnvironment: AppEnvironment
) {
    fun execute(competitionId: String): String? {
        val language = localeHelper.getCurrentLocale().language
        val bracket: EngageCraftUrlsEnum? = when (competitionId) {
            FOOTBALL_WORLD_CUP -> EngageCraftFootballWorldCupUrlsEnum.findEnumByAppEnvironmentAndLanguageOrNull(appEnvironment, language)
            SNOOKER_MASTERS -> EngageCraftSnookerMastersUrlsEnum.findEnumByAppEnvironmentAndLanguageOrNull(appEnvironment, language)
            TENNIS_AUSTRALIAN_OPEN -> EngageCraftTennisAustralianOpenUrlsEnum.findEnumByAppEnvironmentAndLanguageOrNull(appEnvironment, language)
            else -> null
        }
        return bracket?.url
    }

    companion object {
        /** The taxonomy ids of the competitions with a bracket. */
        const val FOOTBALL_WORLD_CUP = "competition-world-cup"
        const val SNOOKER_MASTERS = "competition-the-masters"
        const val TENNIS_AUSTRALIAN_OPEN = "competition-australian-open"
    }
}
