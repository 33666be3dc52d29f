/*
 * The sport chips of a competing-today tab: each sport of its events once, in the events' order.
 */
package com.dravirel.olympics.presentation.cards

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import javax.inject.Inject

class SportDataChipsUiMapper @Inject constructor() {
    fun map(events: List<CompetingTodayEventModel>): List<String> = events.map { it.sportName }.distinct()
}
