/*
 * Models an expanded row for a match shown alone, holding sizeMatches instead of an index and
 * total pair. It shares the notification helpers of the other expanded match rows, which read only
 * the status, the optional notifier and the stored match keys.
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

open class RowExpandedOneMatchEmpty (
    val sportEntity: SportEntity,
    val eventEntity: EventEntity,
    val matchEntity: MatchEntity,
    val matchStartTime: String,
    val sizeMatches: Int,
    val teamA: TeamEntity?,
    val teamB: TeamEntity?,
    val showSportInfo: Boolean,

    val languageInfo: OlympicRepositoryImpl.LanguageInfo,


    val textDayOffset: String,

    //local notifications
    val existingNotificationData: ExistingLocalNotifications,
    val localNotification: LocalNotification?

): Row {

    /**
     * The constant 10 is distinct from the single-match (8) and team (7) rows.
     */
    override fun getItemViewType(): Int = 10


    //Helpers
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(matchEntity.match_rsc)
}
