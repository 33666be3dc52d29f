/*
 * Carries the same fields as the single-match row, for an expanded team match, and differs only in
 * its view type. Notification state is read from the set passed in, so a row built before a
 * notification is added keeps reporting the old state.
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

open class RowExpandedMatchTeam (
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

): Row {

    /**
     * The constant 7 is used here, while the single-match row uses 8 and the empty one-match row
     * uses 10.
     */
    override fun getItemViewType(): Int = 7

    //Helpers
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null
    /**
     * Matches by match_rsc only, so any stored entry with that key counts as active.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(matchEntity.match_rsc)
}
