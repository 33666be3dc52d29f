/*
 * Builds a HeaderEntity from the header's name, version, last update parsed with parseFromBackend,
 * and polling time.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.HeaderEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.Headers
import com.d3.olympiclibrary.framework.ui.utils.parseFromBackend

/**
 * Maps a response's header; a missing polling time becomes 0.
 */
class HeaderMapper : EntityMapper<Headers, HeaderEntity> {

    override fun fromRemote(remote: Headers): HeaderEntity {
        // The arguments are positional, so their order must follow HeaderEntity's constructor:
        // name, version, parsed lastupdate, polling time.
        return HeaderEntity(
            remote.name,
            remote.version,
            remote.lastupdate.parseFromBackend(),
            remote.pollingTime ?: 0
        )
    }

    override fun toRemote(entity: HeaderEntity): Headers {
        TODO("not implemented")
    }
}
