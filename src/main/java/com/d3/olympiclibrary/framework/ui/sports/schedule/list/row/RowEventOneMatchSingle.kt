/*
 * Packs the data for a one-match event row into immutable properties and exposes a fixed view type
 * through Row. Two small checks derive notification state from the match status, the optional
 * LocalNotification and the set of existing notifications. Nothing is computed ahead of time, so
 * every call re-reads the fields it was given.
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

open class RowEventOneMatchSingle(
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
     * Returns 3. Among the row classes here, 2, 4, 5 and 9 belong to the others.
     */
    override fun getItemViewType(): Int = 3

    /**
     * Needs an upcoming-like match status and a non-null localNotification. The null check sits
     * after the status call, so the status is always evaluated first.
     */
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null

    /**
     * Reports whether match_rsc of this row's match is contained in the existing local
     * notifications passed at construction.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(
        matchEntity.match_rsc
    )
}
