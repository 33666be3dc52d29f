/*
 * Converts a day wrapper into a DayEntity by parsing the backend date with parseDayFromBackend and
 * deriving the active and current-day flags, with defaults for any that are missing.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.DayWrapperResponse
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.parseDayFromBackend

class DayMapper :EntityMapper<DayWrapperResponse,DayEntity>{
    override fun fromRemote(remote: DayWrapperResponse): DayEntity {
        val active = remote.day.isActiveDiscpline ?: true
        // Country activity falls back to discipline activity, which falls back to true. For
        // example, discipline false with country null gives an inactive day, and only this
        // combined value reaches the entity.
        val isActiveCountry = remote.day.isActiveCountry ?: active

        // The log line is written only when isCurrent is present; a null value becomes false.
        val isCurrentDay = remote.day.isCurrent?.let {
            Log.d("DayMapper","current day is ${remote.day.date},olyday ${remote.day.olyDay}")
            it
        } ?: false
        return DayEntity(remote.day.date.parseDayFromBackend(),isActive = isActiveCountry,isToday= isCurrentDay,olyDay = remote.day.olyDay)
    }

    override fun toRemote(entity: DayEntity): DayWrapperResponse {
        TODO("not implemented")
    }
}
