/*
 * Holds, as read-only properties, what one schedule list row needs for an event shown with one
 * match: sport, event, match, two optional teams, start times, language data and notification
 * data. The class implements Row by reporting a fixed view type. It answers two notification
 * questions from its own fields only, so it keeps no mutable state and needs no order of calls.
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

open class RowEventOneMatchDouble(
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
     * Returns 4. The other row classes in this package return 2, 3, 5 and 9, so each class maps to
     * a different number.
     */
    override fun getItemViewType(): Int = 4

    /**
     * True only when the match status reports isLikeUpcoming and a LocalNotification was supplied.
     * A null localNotification always gives false.
     */
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null

    /**
     * Checks whether this match's match_rsc appears in the collection held by
     * existingNotificationData, using a plain contains lookup.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(
        matchEntity.match_rsc
    )
}
