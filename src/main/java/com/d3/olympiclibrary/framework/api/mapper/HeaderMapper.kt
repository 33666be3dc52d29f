package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.HeaderEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.Headers
import com.d3.olympiclibrary.framework.ui.utils.parseFromBackend
import org.threeten.bp.LocalDateTime

/**
 * Maps a response's header; a missing polling time becomes 0 and an unreadable last update the
 * current time.
 */
class HeaderMapper : EntityMapper<Headers, HeaderEntity> {

    override fun fromRemote(remote: Headers): HeaderEntity {
        val lastUpdate = try {
            remote.lastupdate.parseFromBackend()
        } catch (e: Exception) {
            LocalDateTime.now()
        }
        return HeaderEntity(remote.name, remote.version, lastUpdate, remote.pollingTime ?: 0)
    }

    override fun toRemote(entity: HeaderEntity): Headers {
        TODO("not implemented")
    }
}
