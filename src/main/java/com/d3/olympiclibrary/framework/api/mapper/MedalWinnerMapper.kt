/*
 * Turns one medal-winner record into an item entity, filling in defaults for missing values and
 * deciding whether "view all" opens a team or an athlete.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsWinnerResponse
import com.d3.olympiclibrary.framework.ui.utils.parseFromBackend

open class MedalWinnerMapper : EntityMapper<MedalsWinnerResponse, MedalWinnerItemEntity> {
    override fun fromRemote(remote: MedalsWinnerResponse): MedalWinnerItemEntity {
        // A non-blank teamCode switches the type to TEAM and keeps the code. Null or blank leaves
        // ATHLETE with an empty code, so teamCode "  " stays ATHLETE.
        var viewAllType = MedalWinnerItemEntity.Type.ATHLETE
        var teamCode = ""
        if (!remote.teamCode.isNullOrBlank()) {
            viewAllType = MedalWinnerItemEntity.Type.TEAM
            teamCode = remote.teamCode.orEmpty()
        }
        val imageUrl = if (!remote.image.isNullOrBlank()) remote.image else ""

        // Gender stays UNKNOWN when absent; otherwise it is lowercased before lookup, so "Female"
        // and "FEMALE" are looked up as the same string.
        var gender = AthleteDetailEntity.Gender.UNKNOWN
        remote.gender?.let {
            gender = AthleteDetailEntity.Gender.find(it.lowercase())
        }

        // A missing surname is shown as "-", and the raw timestamp is converted by
        // parseFromBackend rather than copied.
        return MedalWinnerItemEntity(
            name = remote.name,
            surname = remote.surname ?: "-",
            seoName = remote.seoName,
            image = imageUrl,
            medaltype = EventEntity.MedalType.fromString("${remote.medaltype}"),
            eventrsc = remote.eventrsc,
            eventlabel = remote.eventlabel,
            date = remote.date,
            timestamp = remote.timestamp.parseFromBackend(),
            type = viewAllType,
            teamCode = teamCode,
            gender = gender
        )
    }

    override fun toRemote(entity: MedalWinnerItemEntity): MedalsWinnerResponse = TODO("not implemented")
}
