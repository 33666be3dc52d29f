/*
 * Binds one schedule row for a match between two sides, each with up to two named athletes, into a
 * fixed item layout. render casts the row to RowEventOneMatchDouble and rewrites every view on
 * each call: the status colours, the times, the live, finished or notification state, names,
 * country codes, results, flags, and the sport, event and round labels. Views are recycled, so
 * each branch sets both the shown and hidden states and writes empty text, which stops values from
 * an earlier row from lingering. Taps go to two optional listeners: the time area toggles a local
 * notification, and the whole item reports a row click.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.secondOrNull
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchDouble
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus

/**
 * Both listeners are nullable, and every call to them uses ?., so a holder built without them
 * binds normally and ignores the matching taps.
 */
class EventOneMatchDoubleViewHolder(itemView: View, var listener: BaseRowClickListener?,val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The adapter must only hand this holder RowEventOneMatchDouble rows; any other Row
        // subtype makes this cast throw ClassCastException.
        val reomd = any as RowEventOneMatchDouble
        // The bar colour comes from the match status, while the status label and its colour below
        // come from the event status, so the two can disagree.
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                reomd.matchEntity.status.getColorStatusBarByStatus()
            )
        )
        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = reomd.textDayOffset
        // Only day_offset is collapsed when the offset is null or empty; day_offset_match gets the
        // same text but keeps whatever visibility the layout gives it.
        if (reomd.textDayOffset.isNullOrEmpty())
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        else
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text =
            reomd.textDayOffset

        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = reomd.eventStartTime
        itemView.findViewById<VocabularyTextView>(R.id.status).text =
            itemView.context.getString(reomd.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                reomd.eventEntity.status.getColorByStatus()
            )
        )
        // The null check is on the raw start_time, but the text shown is the preformatted
        // matchStartTime.
        if (reomd.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text =
                reomd.matchStartTime
        } else
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE

        // Live is checked first, so a status that counts as both live and finished shows as live.
        // Results become INVISIBLE rather than GONE, so they keep their space, and the
        // notification area is hidden for live and finished matches.
        if (reomd.matchEntity.status.isLikeLive()) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.INVISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.GONE
            // In the non-live branch the notification area is shown only when the match is neither
            // live nor finished, which is the one state in which a reminder is offered.
            if (reomd.matchEntity.status.isLikeFinished()) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }
        itemView.findViewById<VocabularyTextView>(R.id.countryA).typeface =
            reomd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.countryB).typeface =
            reomd.teamB?.getStyleByWinnerOrLoseStatus()
        // A missing score shows as "-" instead of blank. The results still get text while hidden
        // during a live match.
        itemView.findViewById<VocabularyTextView>(R.id.resultA).text =
            reomd.matchEntity.homeResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultB).text =
            reomd.matchEntity.awayResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultA).typeface =
            reomd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.resultB).typeface =
            reomd.teamB?.getStyleByWinnerOrLoseStatus()
        // The flag is loaded on every bind, so a recycled ImageView takes this row's image instead
        // of keeping the previous one.
        Glide.with(itemView.context)
            .load(reomd.teamA?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamA))
        // With exactly one athlete, A1 and the country code are filled and A2 is cleared by the
        // next check. With a null or empty list, all three are cleared. The code is read from
        // matchEntity.teams.teamA, not from reomd.teamA, which supplies the athlete list.
        if ((reomd.teamA?.atheltes?.size ?: 0) > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text =
                reomd.teamA?.atheltes?.firstOrNull()?.displayname
                    ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text =
                reomd.matchEntity.teams?.teamA?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = ""
        }
        if ((reomd.teamA?.atheltes?.size ?: 0) > 1)
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).text =
                reomd.teamA?.atheltes?.secondOrNull()?.displayname ?: ""
        else
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).text = ""
        // Both name lines take the same winner or loser style as the country and result. When
        // teamA is null, the typeface passed is null.
        itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).typeface =
            reomd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).typeface =
            reomd.teamA?.getStyleByWinnerOrLoseStatus()



        // Side B mirrors side A. The country code again comes from matchEntity.teams.teamB, not
        // from reomd.teamB.
        if ((reomd.teamB?.atheltes?.size ?: 0) > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text =
                reomd.teamB?.atheltes?.firstOrNull()?.displayname
                    ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text =
                reomd.matchEntity.teams?.teamB?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = ""
        }
        if ((reomd.teamB?.atheltes?.size ?: 0) > 1)
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).text =
                reomd.teamB?.atheltes?.secondOrNull()?.displayname ?: ""
        else
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).text = ""
        itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).typeface =
            reomd.teamB?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).typeface =
            reomd.teamB?.getStyleByWinnerOrLoseStatus()
        Glide.with(itemView.context)
            .load(reomd.teamB?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // The sport name is written in both branches; only its visibility depends on
        // showSportInfo.
        if (reomd.showSportInfo) {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text =
                reomd.sportEntity.name

        } else {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text =
                reomd.sportEntity.name
        }
        itemView.findViewById<VocabularyTextView>(R.id.event_name).text =
            reomd.eventEntity.eventLabel ?: ""
        // Only a null phasesLabel collapses the round line. An empty label keeps the line visible
        // with no text.
        if (reomd.eventEntity.phasesLabel != null) {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text =
                reomd.eventEntity.phasesLabel
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = ""
        }


        // Whether the bell is shown depends only on canHaveLocalNotification. The tap handlers
        // below are attached either way and re-check that condition themselves.
        if (reomd.canHaveLocalNotification()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }

        // An active notification shows the filled bell, and a tap asks to disable it; otherwise
        // the empty bell shows, and a tap asks to enable it. The handler is replaced on each bind
        // so that it captures the current row and position.
        if (reomd.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                // localNotification and canHaveLocalNotification are read when the tap happens,
                // not at bind time, so a row that lost its notification after binding does nothing
                // on tap.
                val localNotification = reomd.localNotification
                if (localNotification != null && reomd.canHaveLocalNotification()) {
                    localNotificationClickListener?.disableLocalNotification(reomd, position,false,localNotification)
                }
            }

        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                val localNotification = reomd.localNotification
                if(localNotification != null && reomd.canHaveLocalNotification()) {
                    localNotificationClickListener?.enableLocalNotification(reomd, position,false,localNotification)
                }
            }
        }

        // The position is captured at bind. If items move without a rebind, the listener receives
        // the old index.
        itemView.click {
            listener?.clickOnRow(reomd, position)
        }
    }
}
