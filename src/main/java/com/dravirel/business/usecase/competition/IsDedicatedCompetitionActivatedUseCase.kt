package com.dravirel.business.usecase.competition

/**
 * Whether the dedicated competition (its tab, hub and widgets) is switched on for this app.
 */
interface IsDedicatedCompetitionActivatedUseCase {
    suspend fun execute(): Boolean
}
