/*
 * Binds one schedule row for a single team-versus-team match into a recycled list item view. The
 * adapter builds the holder with a row-click listener and an optional local-notification listener,
 * then calls render for each position. render casts the row to RowEventOneMatchTeam and fills in
 * the day offset, times, status colours, live or finished indicators, score, sport and event
 * labels, both teams with their flags, and the notification bell. Each visibility and click
 * handler is set on every branch, so a recycled view never keeps state from an earlier row.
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
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchTeam
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus
import com.d3.olympiclibrary.framework.ui.utils.isTablet

import java.util.Locale

/**
 * listener is a var, so it can be replaced after the holder is constructed.
 */
open class EventOneMatchTeamViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?
) : BaseViewHolder(itemView) {

    /**
     * The adapter must send only RowEventOneMatchTeam rows here, because any other Row type throws
     * ClassCastException at the cast below. super.render runs first so the base binding happens
     * before this holder's own fields are set.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val team = any as RowEventOneMatchTeam

        // The text is bound even when it is empty, and then the view is set to GONE so it takes no
        // layout space. For example, null or "" hides it, while a non-empty offset shows it.
        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = team.textDayOffset
        if (team.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        // day_offset_match always gets the same text as day_offset, but its visibility is never
        // changed here.
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = team.textDayOffset
        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = team.eventStartTime
        // The label and colour come from the event's status, while the status bar below uses the
        // match's status, so the two can differ.
        itemView.findViewById<VocabularyTextView>(R.id.status).text = itemView.context.getString(team.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(ContextCompat.getColor(itemView.context,team.eventEntity.status.getColorByStatus()))
        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = team.textDayOffset
        if (team.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        // StatusBar
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(ContextCompat.getColor(itemView.context,team.matchEntity.status.getColorStatusBarByStatus()))

        //match time
        if (team.matchEntity.start_time != null){
            // Timing is shown only when the match entity has a start time, and the text shown is
            // the row's preformatted matchStartTime.
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = team.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }

        //Status
        if (team.matchEntity.status.isLikeLive()) {
            // A live match hides the bell area, the finished marker and the score separator, and
            // shows both live indicators. A non-live match shows the separator and then shows
            // either the finished marker or the bell area.
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.separator).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.separator).visibility = View.VISIBLE
            if (team.matchEntity.status.isLikeFinished()){
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }
        // The separator shows the result string and falls back to "-" when there is none. This
        // text is set whatever the live state is.
        itemView.findViewById<VocabularyTextView>(R.id.separator).text = team.matchEntity.resultStr ?: "-"

        //Sport Name
        if (team.showSportInfo){
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = team.sportEntity.name
        } else {
            // The sport name is written even while the view is hidden.
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = team.sportEntity.name
        }

        // Event Name & Round
        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = team.eventEntity.eventLabel ?: ""
        itemView.findViewById<VocabularyTextView>(R.id.round_name).text = team.eventEntity.phasesLabel ?: ""

        // Team A
        if(itemView.context.isTablet()){
            // Tablets show the full country name, and phones show the country code in upper case.
            // Locale.ROOT keeps that casing independent of the device language. A missing team,
            // country or code gives an empty string.
            itemView.findViewById<VocabularyTextView>(R.id.teamA).text = team.teamA?.country?.name ?: ""
        }
        else{
            itemView.findViewById<VocabularyTextView>(R.id.teamA).text = team.teamA?.country?.code?.uppercase(Locale.ROOT) ?: ""
        }
        // The typeface comes from the team's winner or loser status, and a null team sets a null
        // typeface.
        itemView.findViewById<VocabularyTextView>(R.id.teamA).typeface = (team.teamA?.getStyleByWinnerOrLoseStatus())
        // Glide loads the flag into the view asynchronously, and a null team or country passes a
        // null URL.
        Glide.with(itemView.context)
            .load(team.teamA?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamA))

        //LocalNotification
        if (team.canHaveLocalNotification()){
            // The bell icon is shown only when the row can have a local notification.
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }

        // The bell drawable shows whether a notification is active, and a tap on time_clickable
        // toggles it: an active one calls disable and an inactive one calls enable. At tap time
        // the handler does nothing if localNotification is null or the row can no longer have a
        // notification. The third argument is always false here.
        if (team.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                team.localNotification?.let {
                    if (team.canHaveLocalNotification()){ localNotificationClickListener?.disableLocalNotification(team, position, false, it) }
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                team.localNotification?.let {
                    if (team.canHaveLocalNotification()){ localNotificationClickListener?.enableLocalNotification(team, position, false, it) }
                }
            }
        }

        //Team B
        if(itemView.context.isTablet()){
            itemView.findViewById<VocabularyTextView>(R.id.teamB).text = team.teamB?.country?.name ?: ""
        }
        else{
            itemView.findViewById<VocabularyTextView>(R.id.teamB).text = team.teamB?.country?.code?.uppercase(Locale.ROOT) ?: ""
        }
        itemView.findViewById<VocabularyTextView>(R.id.teamB).typeface = (team.teamB?.getStyleByWinnerOrLoseStatus())
        Glide.with(itemView.context)
            .load(team.teamB?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // row
        itemView.click { listener?.clickOnRow(team, position) }
    }
}
