/*
 * Stores sport, event, match, two nullable teams, formatted times, language data and notification
 * data for one event-with-one-match row. The row reports a fixed view type. It decides from its
 * own fields whether a match notification can be offered and whether one already exists. All
 * properties are vals, so the class has no mutable state of its own.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.MatchEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.TeamEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowEventOneMatchTeam(
    val sportEntity: SportEntity,
    val eventEntity: EventEntity,
    val eventStartTime: String,
    val matchEntity: MatchEntity,
    val matchStartTime: String,
    val sizeMatches: Int,
    val teamA: TeamEntity?,
    val teamB: TeamEntity?,
    val showSportInfo: Boolean,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo,
    val textDayOffset: String,
    val existingNotificationData: ExistingLocalNotifications,
    val localNotification: LocalNotification?
) : Row {

    /**
     * Returns 2, the lowest of the numbers used here (2, 3, 4, 5, 9). Each row class keeps its own
     * value.
     */
    override fun getItemViewType(): Int = 2

    /**
     * Evaluates to false whenever localNotification is null. Otherwise the result follows
     * matchEntity.status.isLikeUpcoming().
     */
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null

    /**
     * Performs a contains lookup of matchEntity.match_rsc in existingNotificationData's collection
     * of existing local notifications.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(
        matchEntity.match_rsc
    )
}
