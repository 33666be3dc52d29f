/*
 * Turns reminder text into a LocalNotificationEntity. A missing title or body becomes an empty
 * string. Every reminder made by one mapper shares the trigger minutes given at construction.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.LocalNotificationEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.LocalNotificationResponse

/**
 * Maps an event's reminder text; the reminder fires localNotificationsTriggerMinutes before the
 * event starts (the config's setting).
 */
class LocalNotificationMapper(private val localNotificationsTriggerMinutes: Long) :
    EntityMapper<LocalNotificationResponse, LocalNotificationEntity> {

    override fun fromRemote(remote: LocalNotificationResponse): LocalNotificationEntity {
        // The fourth argument is false for every reminder this mapper creates.
        return LocalNotificationEntity(
            remote.title ?: "",
            remote.body ?: "",
            localNotificationsTriggerMinutes,
            false
        )
    }

    override fun toRemote(entity: LocalNotificationEntity): LocalNotificationResponse {
        TODO("not implemented")
    }
}
