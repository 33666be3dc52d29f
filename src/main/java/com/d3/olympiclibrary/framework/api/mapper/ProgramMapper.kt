/*
 * Converts a program response into a ProgramEntity, and maps the platform text through
 * ProgramPlatform.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.ProgramEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.api.models.response.medals.ProgramResponse

open class ProgramMapper : EntityMapper<ProgramResponse, ProgramEntity> {

    override fun fromRemote(remote: ProgramResponse): ProgramEntity {
        // The type is not read from the response. It always comes from the fixed VideoType.program
        // string passed through ProgramType.fromStringType, so every program gets the same type.
        return ProgramEntity(
            isHBOMax = remote.isHBOMax,
            platform = ProgramPlatform.fromStringType(remote.platform),
            link = remote.link,
            title = remote.title,
            id = remote.id,
            programType = ProgramType.fromStringType(VideoType.program.type)
        )
    }

    override fun toRemote(entity: ProgramEntity): ProgramResponse = TODO("not implemented")
}
