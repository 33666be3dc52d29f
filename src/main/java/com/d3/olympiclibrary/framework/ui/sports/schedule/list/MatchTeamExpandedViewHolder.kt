/*
 * Binds an expanded team-versus-team match row in the schedule list by casting the row to
 * RowExpandedMatchTeam and copying its day offset, status colour, start time, indicators, score,
 * team labels, flags and notification bell into the item view. Every condition sets visibility in
 * both branches, so a recycled holder never keeps state from the row it showed before. A click on
 * the time area goes to the local notification listener, which enables or disables based on the
 * current state. A click on the rest of the row goes to the row listener.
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
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchTeam
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus
import com.d3.olympiclibrary.framework.ui.utils.isTablet

import java.util.Locale

/**
 * Both listeners are nullable, and a null listener turns its clicks into no-ops through the safe
 * calls in render.
 */
open class MatchTeamExpandedViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?

) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The adapter must bind only RowExpandedMatchTeam rows here, because any other Row type
        // makes this cast throw ClassCastException.
        val match = any as RowExpandedMatchTeam

        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = match.textDayOffset
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                match.matchEntity.status.getColorStatusBarByStatus()
            )
        )

        // The timing label is shown only when the entity has a start_time, and its text comes from
        // the row's matchStartTime rather than from start_time directly.
        if (match.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = match.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }


        // There are three exclusive states: live shows both live indicators, finished shows the
        // finished indicator, and any other status shows the notification area. In the live and
        // finished states the notification area is hidden.
        if (match.matchEntity.status.isLikeLive()) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.GONE
            if (match.matchEntity.status.isLikeFinished()) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }
        // When there is no result string, the separator shows "-" instead.
        itemView.findViewById<VocabularyTextView>(R.id.separator).text = match.matchEntity.resultStr ?: "-"

        // Tablets show the full country name, while phones show the country code uppercased with
        // Locale.ROOT, so a code such as "ita" becomes "ITA" whatever the device locale. A missing
        // team or country yields an empty label.
        val isTablet = itemView.context.isTablet()
        if (isTablet) {
            itemView.findViewById<VocabularyTextView>(R.id.teamA).text = match.teamA?.country?.name ?: ""

        } else {

            itemView.findViewById<VocabularyTextView>(R.id.teamA).text = match.teamA?.country?.code?.uppercase(
                Locale.ROOT
            ) ?: ""
        }
        // A missing teamA makes let return null, so a null typeface is assigned.
        itemView.findViewById<VocabularyTextView>(R.id.teamA).typeface =
            match.teamA?.let { it.getStyleByWinnerOrLoseStatus() }
        Glide.with(itemView.context).load(match.teamA?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamA))
        // Team B gets the same tablet-versus-phone labelling as team A.
        if (itemView.context.isTablet()) {
            itemView.findViewById<VocabularyTextView>(R.id.teamB).text = match.teamB?.country?.name ?: ""

        } else {
            itemView.findViewById<VocabularyTextView>(R.id.teamB).text = match.teamB?.country?.code?.uppercase(
                Locale.ROOT
            ) ?: ""
        }
        itemView.findViewById<VocabularyTextView>(R.id.teamB).typeface =
            match.teamB?.let { it.getStyleByWinnerOrLoseStatus() }
        Glide.with(itemView.context).load(match.teamB?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // The bell icon is visible only when the row reports that it can have a local
        // notification.
        if (match.canHaveLocalNotification()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }

        // The click handler is registered again on every bind, so it captures this row's match and
        // position. It acts only when localNotification is non-null and canHaveLocalNotification
        // is still true at click time.
        if (match.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                match.localNotification?.let {
                    if (match.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(
                            match,
                            position,
                            false,
                            it
                        )
                    }
                }
            }
        } else {
            // When the notification is inactive, the empty bell is shown and a tap asks the
            // listener to enable it.
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                match.localNotification?.let {
                    if (match.canHaveLocalNotification()) {
                        localNotificationClickListener?.enableLocalNotification(
                            match,
                            position,
                            false,
                            it
                        )
                    }
                }
            }
        }

        // The whole item view reports row clicks with the bound position.
        itemView.click { listener?.clickOnRow(match, position) }
    }
}
