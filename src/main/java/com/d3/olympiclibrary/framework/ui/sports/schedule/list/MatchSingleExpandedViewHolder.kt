/*
 * Binds one expanded single-match schedule row to its item view: a status-coloured bar, the start
 * time, live, finished or upcoming indicators, each side's first athlete, country code, score and
 * flag, and a notification bell. render casts the incoming Row to RowExpandedMatchSingle, so only
 * that row type may be routed to this holder. Taps leave through two nullable listeners: whole-row
 * taps go to BaseRowClickListener and time-area taps go to the notification listener, each with
 * the row and its bind-time position. Every branch sets visibility both ways, so a recycled view
 * carries no state over from the row it showed before.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchSingle
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus

/**
 * Both listeners are nullable constructor properties; when one is null, the taps it would receive
 * are silently dropped by the safe calls below.
 */
open class MatchSingleExpandedViewHolder(itemView: View, val listener: BaseRowClickListener?, val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?) : BaseViewHolder(itemView) {

    /**
     * Calls the base render first, then casts; passing any other Row subtype throws
     * ClassCastException at the cast.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val rowExpandedMatchSingle = any as RowExpandedMatchSingle
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = rowExpandedMatchSingle.textDayOffset
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(ContextCompat.getColor(itemView.context, rowExpandedMatchSingle.matchEntity.status.getColorStatusBarByStatus()))
        // The timing view is hidden entirely when start_time is null, so matchStartTime is never
        // shown for a match without a start time.
        if (rowExpandedMatchSingle.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = rowExpandedMatchSingle.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }
        // Chooses one of three states. A live match hides the notification area and the finished
        // indicator and shows both live indicators. Its scores become INVISIBLE rather than GONE,
        // so they keep their space in the layout. A finished match shows the scores and the
        // finished indicator. Any other status shows the scores and the notification area.
        if (rowExpandedMatchSingle.matchEntity.status.isLikeLive()) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.INVISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.VISIBLE
            // Only reached for non-live matches; finished matches lose the notification area
            // because the bell would have no future start to act on.
            if (rowExpandedMatchSingle.matchEntity.status.isLikeFinished()) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }
        // A null team gives a null typeface, which leaves the view on its default style.
        itemView.findViewById<VocabularyTextView>(R.id.countryA).typeface = rowExpandedMatchSingle.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.countryB).typeface = rowExpandedMatchSingle.teamB?.getStyleByWinnerOrLoseStatus()
        // Missing results show "-"; for live rows this text is set but stays invisible.
        itemView.findViewById<VocabularyTextView>(R.id.resultA).text = rowExpandedMatchSingle.matchEntity.homeResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultB).text = rowExpandedMatchSingle.matchEntity.awayResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultA).typeface = rowExpandedMatchSingle.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.resultB).typeface = rowExpandedMatchSingle.teamB?.getStyleByWinnerOrLoseStatus()
        Glide.with(itemView.context).load(rowExpandedMatchSingle.teamA?.country?.flagUrl).into(itemView.findViewById<ImageView>(R.id.flagTeamA))
        // The count is 0 when the team or its athlete list is null. Only the first athlete is
        // shown. The country code is read from matchEntity.teams rather than from teamA, while the
        // gate uses teamA's list. For example, a team with two athletes shows only the name at
        // index 0.
        val athletesCountA = rowExpandedMatchSingle.teamA?.atheltes?.size ?: 0
        if (athletesCountA > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = rowExpandedMatchSingle.teamA?.atheltes?.getOrNull(0)?.displayname ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = rowExpandedMatchSingle.matchEntity.teams?.teamA?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = ""
        }
        itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).typeface = rowExpandedMatchSingle.teamA?.getStyleByWinnerOrLoseStatus()
        // Same rules as side A: zero athletes blank both the name and the country code.
        val athletesCountB = rowExpandedMatchSingle.teamB?.atheltes?.size ?: 0
        if (athletesCountB > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = rowExpandedMatchSingle.teamB?.atheltes?.getOrNull(0)?.displayname ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = rowExpandedMatchSingle.matchEntity.teams?.teamB?.country?.code ?: ""

        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = ""
        }
        itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).typeface = rowExpandedMatchSingle.teamB?.getStyleByWinnerOrLoseStatus()
        Glide.with(itemView.context).load(rowExpandedMatchSingle.teamB?.country?.flagUrl).into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // The bell icon is shown only for rows that allow a local notification; the time-area
        // handler below applies the same check again at tap time.
        if ( rowExpandedMatchSingle.canHaveLocalNotification()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility =  View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility =  View.GONE
        }
        // Tapping the time area toggles the local notification for this match
        if (rowExpandedMatchSingle.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            // The lambda captures this row and the bind-time position. When tapped, it does
            // nothing unless localNotification is non-null and canHaveLocalNotification is still
            // true. It passes false as the third argument.
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                rowExpandedMatchSingle.localNotification?.let { localNotification ->
                    if (rowExpandedMatchSingle.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(
                            rowExpandedMatchSingle,
                            position,
                            false,
                            localNotification
                        )
                    }
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            // Mirrors the disable branch with the same null and eligibility checks, calling
            // enableLocalNotification instead.
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                rowExpandedMatchSingle.localNotification?.let { localNotification ->
                    if (rowExpandedMatchSingle.canHaveLocalNotification()) {
                        localNotificationClickListener?.enableLocalNotification(
                            rowExpandedMatchSingle,
                            position,
                            false,
                            localNotification
                        )
                    }
                }
            }
        }
        // A tap on the whole item reports the row and the position captured at bind time to the
        // row listener.
        itemView.click {
            listener?.clickOnRow(rowExpandedMatchSingle, position)
        }
    }
}
