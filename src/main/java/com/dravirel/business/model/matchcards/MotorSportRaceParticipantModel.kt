/*
 * Describes a motor-sport race participant as a person, with an id and an optional ranking result,
 * so it can serve as a RankingSportParticipantModel.
 */
package com.dravirel.business.model.matchcards

import com.dravirel.business.model.SportParticipantName

data class MotorSportRaceParticipantModel(
    override val id: String,
    override val name: SportParticipantName.Person,
    override val result: RankingSportParticipantResult?
) : RankingSportParticipantModel
