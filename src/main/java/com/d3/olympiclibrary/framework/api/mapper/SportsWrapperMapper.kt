/*
 * Builds a SportEntity from a wrapper response by reading the code and name from its nested sport
 * object. The result has the same shape that SportsMapper produces from unwrapped input.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.api.models.response.sports.SportWrapperItems

open class SportsWrapperMapper : EntityMapper<SportWrapperItems, SportEntity> {

    override fun fromRemote(remote: SportWrapperItems): SportEntity {
        return SportEntity(
            code = remote.sport.code,
            name = remote.sport.name,
        )
    }

    override fun toRemote(entity: SportEntity): SportWrapperItems = TODO("not implemented")
}
