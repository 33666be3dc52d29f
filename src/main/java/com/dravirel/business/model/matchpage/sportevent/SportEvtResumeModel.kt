/*
 * The summary of a sport event that a match card is made from. TeamSportsModel is a team sports
 * match (basketball, handball, ice hockey, rugby league): the event's database id and the ids of
 * its sport and, when asked for, of its competition and recurring event.
 */
package com.dravirel.business.model.matchpage.sportevent

import com.dravirel.business.model.matchpage.SportEventIdsModel

sealed class SportEvtResumeModel {
    abstract val databaseId: Int

    data class TeamSportsModel(
        override val databaseId: Int,
        val ids: SportEventIdsModel
    ) : SportEvtResumeModel()
}
