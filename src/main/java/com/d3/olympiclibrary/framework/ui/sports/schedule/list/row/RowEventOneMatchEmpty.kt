/*
 * Carries the same read-only data as the other one-match event rows (sport, event, match, optional
 * teams, times, language and notification data) but identifies itself with its own view type. Its
 * two notification checks read only constructor values. No state changes after construction, so
 * instances can be built and queried in any order.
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

open class RowEventOneMatchEmpty(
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
     * Returns 5, which differs from the 2, 3, 4 and 9 used by the sibling row classes here.
     */
    override fun getItemViewType(): Int = 5

    /**
     * Both conditions must hold: the status reports isLikeUpcoming, and localNotification is
     * non-null. If either fails, the result is false.
     */
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null

    /**
     * Membership test of matchEntity.match_rsc against
     * existingNotificationData.existingLocalNotifications. The result is true only if that exact
     * value is present.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(
        matchEntity.match_rsc
    )
}
