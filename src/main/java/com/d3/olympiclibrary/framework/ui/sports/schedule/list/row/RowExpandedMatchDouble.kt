/*
 * Holds the data for one match row inside an expanded event. Instead of the one-match rows' event
 * start time and match count, it keeps this match's position (indexOfMatch) and the total match
 * count (totalSizeOfMatch). It reports a fixed view type and derives notification state from the
 * match status, the optional LocalNotification and the existing notification set. All properties
 * are read-only.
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

open class RowExpandedMatchDouble(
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
    val existingNotificationData: ExistingLocalNotifications,
    val localNotification: LocalNotification?
) : Row {

    /**
     * Returns 9, which is distinct from the 2 to 5 used by the one-match event rows.
     */
    override fun getItemViewType(): Int = 9

    /**
     * Gives true only for an upcoming-like match status with a LocalNotification present. A null
     * localNotification always yields false.
     */
    fun canHaveLocalNotification() = matchEntity.status.isLikeUpcoming() && localNotification != null

    /**
     * True when this match's match_rsc is found by contains in
     * existingNotificationData.existingLocalNotifications.
     */
    fun isNotificationActive() = existingNotificationData.existingLocalNotifications.contains(
        matchEntity.match_rsc
    )
}
