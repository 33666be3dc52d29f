/*
 * Turns schedule event data into list rows and summary counts for the schedule screens. The main
 * path is getRowsByEvent. It looks at how many matches an event holds and builds one top-level row
 * for it: an expandable row carrying one child row per match, a row for a single match chosen by
 * match type, or a row for an event with no matches. Every row gets preformatted start-time text
 * and day-offset text computed in the device's default time zone, and match rows also get the
 * local notification found for their event and match. The other helpers are stateless tallies over
 * a list of events: whether a preferred country takes part, medal counts by type, and counts by
 * live, upcoming or finished status.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.content.Context

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.MatchEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventMultipleMatchExpandable
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventNoMatch
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchDouble
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchSingle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchTeam
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchDouble
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchSingle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchTeam
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.utils.RowUtils
import com.d3.olympiclibrary.framework.ui.utils.getTextDayOffset
import com.d3.olympiclibrary.framework.ui.utils.toHourAndMinuteAndAmPm

import org.threeten.bp.ZoneId

/**
 * Holds only companion functions and no instance state, so callers invoke them as
 * ViewModelUtils.countMedals(...) and so on without creating an object.
 */
class ViewModelUtils {

    companion object {

        /**
         * Makes up to two passes over every match of every event. The first pass asks each match
         * whether a favourite country is competing. Only when that finds nothing and a preferred
         * country is supplied does a second pass compare team country codes. An empty events list
         * yields false, and a null preferredCountry limits the answer to the first pass.
         */
        fun hasPrefferedCountry(
            events: List<EventEntity>,
            preferredCountry: CountryEntity?,
        ): Boolean {
            val result =
                events.flatMap { it.matches }.any {
                    it.isFavCountryCompeting
                }

            // A match counts in this fallback when either team A's or team B's country code equals
            // preferredCountry.code. The safe calls turn a missing teams, team or country into
            // null before the comparison.
            if (!result && preferredCountry != null) {
                return events.any { event ->
                    event.matches.any {
                        it.teams?.teamA?.country?.code == preferredCountry.code ||
                            it.teams?.teamB?.country?.code == preferredCountry.code
                    }
                }
            }
            return result
        }

        /**
         * Tallies events by medal_type and returns the counts in the order gold, silver, bronze.
         * Events with any other medal type are skipped. Example: medal types GOLD, BRONZE, GOLD
         * and one other give (2, 0, 1).
         */
        fun countMedals(events: List<EventEntity>): Triple<Int, Int, Int> {
            var c_1 = 0
            var c_2 = 0
            var c_3 = 0
            events.forEach {
                if (it.medal_type == EventEntity.MedalType.GOLD) {
                    c_1++
                } else if (it.medal_type == EventEntity.MedalType.SILVER) {
                    c_2++
                } else if (it.medal_type == EventEntity.MedalType.BRONZE) {
                    c_3++
                }
            }

            return Triple(c_1, c_2, c_3)
        }

        /**
         * Checks each status in the order live, upcoming, finished, and the first check that
         * matches wins, so every event is counted at most once. Events matching none of the three
         * are skipped. The result order is (live, finished, upcoming), not the order the counters
         * are declared, and callers destructuring the Triple must follow it. Example: live,
         * upcoming, upcoming, finished gives (1, 1, 2).
         */
        fun countEventType(events: List<EventEntity>): Triple<Int, Int, Int> {
            var c_upcoming = 0
            var c_finished = 0
            var c_live = 0

            events.forEach {
                if (it.status.isLikeLive()) {
                    c_live += 1
                } else if (it.status.isLikeUpcoming()) {
                    c_upcoming += 1
                } else if (it.status.isLikeFinished()) {
                    c_finished += 1
                }
            }

            return Triple(c_live, c_finished, c_upcoming)
        }

        /**
         * Always returns a list holding exactly one row for the event. With several matches, the
         * match rows are nested inside that row instead of being added to the list. Start times
         * and day offsets are turned into text here, so the row classes receive ready strings.
         */
        fun getRowsByEvent(
            currEvent: EventEntity,
            languageInfo: OlympicRepositoryImpl.LanguageInfo,
            showSportInfo: Boolean,
            listOfLocalNotifications: ExistingLocalNotifications,
            context: Context
        ): List<Row> {
            val events = ArrayList<Row>()


            // The branch is chosen by the real size of the matches list. The event's own
            // matchesCount field is a separate value that some rows receive unchanged.
            val matchesCount = currEvent.matches.size

            // Several matches: each match becomes an expanded child row, collected first and then
            // wrapped in a single RowEventMultipleMatchExpandable.
            if (matchesCount > 1) {
                val matchesForExpansionRows = ArrayList<Row>()

                // The time zone is the device's default, read on every iteration, so every time
                // and offset text reflects the zone in effect when the rows are built.
                currEvent.matches.forEachIndexed { index, matchEntity ->
                    val timezone = ZoneId.systemDefault()

                    // The day offset is measured against currEvent.dayRef and falls back to an
                    // empty string when the match has no start_time.
                    val matchOffset = matchEntity.start_time?.let {
                        val offset = it.getTextDayOffset(timezone, dayRef = currEvent.dayRef)
                        offset
                    } ?: ""

                    val teamACount = matchEntity.teams?.teamA?.atheltes?.size
                    val teamBCount = matchEntity.teams?.teamB?.atheltes?.size

                    val sportEntity = currEvent.sport
                    // A match with no start_time shows "-" instead of a formatted hour and minute.
                    val matchStartTimeText = matchEntity.start_time?.let {
                        it.toHourAndMinuteAndAmPm(languageInfo.locale, timezone)
                    } ?: "-"
                    val mTeamA = matchEntity.teams?.teamA
                    val mTeamB = matchEntity.teams?.teamB
                    // The lookup takes both the event and the match, so each child row carries the
                    // notification for its own match.
                    val localNotification =
                        RowUtils.getLocalNotificationByEventAndMatch(
                            currEvent,
                            matchEntity,
                            timezone
                        )

                    // The match type picks the child row class. The athlete, pair and team rows
                    // receive the zero-based index and the list size, for example index 2 and size
                    // 3 for the last of three matches.
                    when (matchEntity.type) {
                        MatchEntity.MatchType.ATHLETES -> {
                            matchesForExpansionRows.add(
                                RowExpandedMatchSingle(
                                    sportEntity,
                                    currEvent,
                                    matchEntity,
                                    matchStartTimeText,
                                    index,
                                    matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        MatchEntity.MatchType.PAIRS -> {
                            matchesForExpansionRows.add(
                                RowExpandedMatchDouble(
                                    sportEntity,
                                    currEvent,
                                    matchEntity,
                                    matchStartTimeText,
                                    index,
                                    matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        MatchEntity.MatchType.TEAMS -> {
                            matchesForExpansionRows.add(
                                RowExpandedMatchTeam(
                                    sportEntity,
                                    currEvent,
                                    matchEntity,
                                    matchStartTimeText,
                                    index,
                                    matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        // This row class takes currEvent.matchesCount in the position where the
                        // other child rows take index and list size, and receives the notification
                        // positionally rather than by name.
                        MatchEntity.MatchType.EMPTY -> {
                            matchesForExpansionRows.add(
                                RowExpandedOneMatchEmpty(
                                    sportEntity,
                                    currEvent,
                                    matchEntity,
                                    matchStartTimeText,
                                    currEvent.matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification
                                )
                            )
                        }
                    }

                }

                // The parent row's offset and time text come from the event's own start_time, not
                // from any match, with the same empty-string and "-" fallbacks.
                val eventOffset = currEvent.start_time?.let {
                    it.getTextDayOffset(ZoneId.systemDefault(), currEvent.dayRef)
                } ?: ""
                val sportEntity = currEvent.sport
                val eventDatTimeText = currEvent.start_time?.let {
                    it.toHourAndMinuteAndAmPm(languageInfo.locale, ZoneId.systemDefault())
                } ?: "-"
                // The expandable row receives the child rows built above together with the real
                // match count.
                events.add(
                    RowEventMultipleMatchExpandable(
                        sportEntity,
                        currEvent,
                        eventDatTimeText,
                        matchesForExpansionRows,
                        matchesCount,
                        showSportInfo,
                        languageInfo,
                        eventOffset,
                        false
                    )
                )


            } else if (matchesCount == 1) {
                // Exactly one match: this loop body runs once and adds one row. That row shows
                // both the event's start time text and the match's start time text, formatted
                // separately. Its day offset comes from the match, not the event.
                currEvent.matches.forEach { matchEntity ->
                    val timezone = ZoneId.systemDefault()
                    val matchOffset = matchEntity.start_time?.let {
                        val offset = it.getTextDayOffset(timezone, dayRef = currEvent.dayRef)
                        offset
                    } ?: ""

                    val teamACount = matchEntity.teams?.teamA?.atheltes?.size
                    val teamBCount = matchEntity.teams?.teamB?.atheltes?.size

                    val sportEntity = currEvent.sport
                    // If the event itself has no start_time, the event time shows "-" even when
                    // the match has one.
                    val eventDatTimeText = currEvent.start_time?.let {
                        it.toHourAndMinuteAndAmPm(languageInfo.locale, timezone)
                    } ?: "-"
                    val matchStartTimeText = matchEntity.start_time?.let {
                        it.toHourAndMinuteAndAmPm(languageInfo.locale, timezone)
                    } ?: "-"
                    val mTeamA = matchEntity.teams?.teamA
                    val mTeamB = matchEntity.teams?.teamB
                    val localNotification =
                        RowUtils.getLocalNotificationByEventAndMatch(
                            currEvent,
                            matchEntity,
                            timezone
                        )

                    // The match type picks the row class, as in the multiple-match branch. All
                    // four rows receive currEvent.matchesCount rather than the list size, which is
                    // one here.
                    when (matchEntity.type) {
                        MatchEntity.MatchType.ATHLETES -> {
                            events.add(
                                RowEventOneMatchSingle(
                                    sportEntity,
                                    currEvent,
                                    eventDatTimeText,
                                    matchEntity,
                                    matchStartTimeText,
                                    currEvent.matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        MatchEntity.MatchType.PAIRS -> {
                            events.add(
                                RowEventOneMatchDouble(
                                    sportEntity,
                                    currEvent,
                                    eventDatTimeText,
                                    matchEntity,
                                    matchStartTimeText,
                                    currEvent.matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        MatchEntity.MatchType.TEAMS -> {
                            events.add(
                                RowEventOneMatchTeam(
                                    sportEntity,
                                    currEvent,
                                    eventDatTimeText,
                                    matchEntity,
                                    matchStartTimeText,
                                    currEvent.matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification = localNotification
                                )
                            )
                        }
                        // The empty-match row receives the notification positionally, unlike the
                        // three named-argument calls above.
                        MatchEntity.MatchType.EMPTY -> {
                            events.add(
                                RowEventOneMatchEmpty(
                                    sportEntity,
                                    currEvent,
                                    eventDatTimeText,
                                    matchEntity,
                                    matchStartTimeText,
                                    currEvent.matchesCount,
                                    mTeamA,
                                    mTeamB,
                                    showSportInfo,
                                    languageInfo,
                                    matchOffset,
                                    listOfLocalNotifications,
                                    localNotification
                                )
                            )
                        }
                    }
                }
            } else {
                // No matches: a RowEventNoMatch is built from the event's own time text, offset
                // and matchesCount. No local notification is looked up and no notification list is
                // passed.
                val eventOffset = currEvent.start_time?.let {
                    it.getTextDayOffset(ZoneId.systemDefault(), currEvent.dayRef)
                } ?: ""
                val sportEntity = currEvent.sport
                val eventDatTimeText = currEvent.start_time?.let {
                    it.toHourAndMinuteAndAmPm(languageInfo.locale, ZoneId.systemDefault())
                } ?: "-"
                events.add(
                    RowEventNoMatch(
                        sportEntity,
                        currEvent,
                        eventDatTimeText,
                        currEvent.matchesCount,
                        showSportInfo,
                        languageInfo,
                        eventOffset,
                    )
                )
            }

            // The caller gets the single-row list built by whichever branch ran.
            return events
        }
    }
}
