/*
 * Adds a notification list to a triple made of a country and two wrapped daily schedules. The
 * result is a quadruple whose first three slots copy the triple in order and whose fourth slot is
 * the list passed in.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SchedulesForDayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.utils.Quadruple

class TripleToQuadrupleMapper(private val triple: Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>): (List<LocalNotification>) -> Quadruple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>, List<LocalNotification>> {

    override fun invoke(notificationsList: List<LocalNotification>): Quadruple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>, List<LocalNotification>> {
        // The same triple is reused on every call, so only the fourth slot changes between
        // results.
        return Quadruple(
            triple.first, triple.second,
            triple.third, notificationsList
        )
    }

}
