package com.dravirel.business.usecase.competition

/**
 * Whether the main screen opens on the dedicated competition instead of the home tab.
 */
interface IsDedicatedCompetitionDefaultLandingUseCase {
    suspend fun execute(): Boolean
}
