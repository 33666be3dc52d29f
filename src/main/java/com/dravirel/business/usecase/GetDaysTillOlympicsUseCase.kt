/*
 * Days left until the Games' opening day (0 on the day; null once the Games have begun).
 */
package com.dravirel.business.usecase

import java.time.Clock
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class GetDaysTillOlympicsUseCase @Inject constructor() {

    fun execute(clock: Clock = Clock.systemDefaultZone()): Long? {
        val days = ChronoUnit.DAYS.between(LocalDate.now(clock), OPENING_DAY)
        return days.takeIf { it >= 0 }
    }

    private companion object {
        val OPENING_DAY: LocalDate = LocalDate.of(2024, 7, 26)
    }
}
