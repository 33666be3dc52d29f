/*
 * Holds the data for an expanded schedule row showing one match: sport, event, match, optional
 * teams, start time and position text. Its two helpers decide the notification controls from the
 * match status and the stored notification set, both fixed when the row is built.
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

open class RowExpandedMatchSingle (
    val sportEntity: SportEntity,
    val eventEntity: EventEntity,
    val matchEntity: MatchEntity,
    val matchStartTime: String,
    val indexOfMatch: Int,
    val totalSizeOfMatch: Int,
    val teamA: TeamEntity?,
    val teamB: TeamEntity?,
    val showSportInfo: Boolean,

    val languageInfo: OlympicRepositoryImpl.LanguageInfo,


    val textDayOffset: String,

    //local notifications
    val existingNotificationData: ExistingLocalNotifications,
    val localNotification: LocalNotification?
    ):
    Row {

    /**
     * The constant 8 separates this row from team rows (7) and empty one-match rows (10).
     */
    override fun getItemViewType(): Int = 8

    //Helpers
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(matchEntity.match_rsc)
}
