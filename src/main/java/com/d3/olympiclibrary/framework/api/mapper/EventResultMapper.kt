/*
 * Builds an EventResultEntity from the wrapped event. It copies rsc, label and seoname, resolves
 * gender with Gender.find, and joins relative urls to the base url.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.framework.api.models.response.result.EventResultWrapperResponse

/**
 * Maps a sport's events; an event's url is made absolute on the config's base url.
 */
class EventResultMapper(private val baseurl: String) :
    EntityMapper<EventResultWrapperResponse, EventResultEntity> {

    override fun fromRemote(remote: EventResultWrapperResponse): EventResultEntity {
        val event = remote.event
        // A url starting with "/" is prefixed with baseurl: base B and "/a" give "B/a". Any other
        // url, and null, pass through unchanged.
        return EventResultEntity(
            rsc = event.rsc,
            gender = EventResultEntity.Gender.find(event.gender),
            event_label = event.event_label,
            seoname = event.seoname,
            url = event.url?.let { if (it.startsWith("/")) baseurl + it else it }
        )
    }

    override fun toRemote(entity: EventResultEntity): EventResultWrapperResponse {
        TODO("not implemented")
    }
}
