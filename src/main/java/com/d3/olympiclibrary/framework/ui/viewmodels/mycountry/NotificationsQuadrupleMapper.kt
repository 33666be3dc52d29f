/*
 * Builds a Quadruple in a fixed order: the country, the two day schedules from the triple, and
 * then the incoming list. The cast checks only that the input is a List and does not check its
 * element type.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SchedulesForDayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.ui.utils.Quadruple

/**
 * Joins the notifications list with the country and the schedules held by the triple.
 */
class NotificationsQuadrupleMapper(private val triple: Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>) :
    (Any) -> Any {
    override fun invoke(it: Any): Any =
        Quadruple(triple.first, triple.second, triple.third, (it as List<*>))
}
