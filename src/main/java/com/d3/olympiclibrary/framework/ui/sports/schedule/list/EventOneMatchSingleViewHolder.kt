/*
 * Binds one schedule list row that describes a single match between two sides into its item view.
 * render casts the generic Row to RowEventOneMatchSingle and fills the view section by section:
 * day offset, status colours, start times, live or finished state, each side's name, country code,
 * result and flag, sport and round labels, and the notification bell. Every conditional sets
 * visibility in both branches, so a recycled view keeps no state from the row it showed before. It
 * then attaches two click handlers: the time area forwards to the local-notification listener, and
 * the whole row forwards to the row listener.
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
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchSingle
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus

/**
 * Both listeners are nullable; when either is null, its click handler below does nothing because
 * every call goes through a safe call.
 */
class EventOneMatchSingleViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?,
) : BaseViewHolder(itemView) {

    /**
     * The row must be a RowEventOneMatchSingle, or the cast below throws ClassCastException. The
     * position passed here is captured by the click lambdas, so clicks report the position the row
     * had when it was bound.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val eventRow = any as RowEventOneMatchSingle

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = eventRow.textDayOffset

        // A null or empty offset uses GONE, so the label takes no space; any other text makes it
        // visible again for recycled views.
        if (eventRow.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        // This second offset label gets the same text, but its visibility is never changed here.
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = eventRow.textDayOffset

        // The side bar colour comes from the match status, while the status label below uses the
        // event status, so the two can differ.
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                eventRow.matchEntity.status.getColorStatusBarByStatus()
            )
        )

        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = eventRow.eventStartTime

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = eventRow.textDayOffset

        if (eventRow.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE
        }

        // getLabelByStatus must yield a string resource id for getString, and getColorByStatus
        // must yield a colour resource id that ContextCompat.getColor resolves against this
        // context.
        itemView.findViewById<VocabularyTextView>(R.id.status).text =
            itemView.context.getString(eventRow.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                eventRow.eventEntity.status.getColorByStatus()
            )
        )

        // The timing label is shown only when the match has a start_time; its text is the row's
        // preformatted matchStartTime, not start_time itself.
        if (eventRow.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = eventRow.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }

        // A live-like match shows the live indicator and hides the reminder area. The results
        // become INVISIBLE rather than GONE, so they keep their layout space.
        if (eventRow.matchEntity.status.isLikeLive()) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.INVISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.VISIBLE

            // For a match that is not live, a finished-like status shows the finished indicator
            // with no reminder area. Any other status counts as upcoming and shows the reminder
            // area instead.
            if (eventRow.matchEntity.status.isLikeFinished()) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }

        itemView.findViewById<VocabularyTextView>(R.id.countryA).typeface =
            eventRow.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.countryB).typeface =
            eventRow.teamB?.getStyleByWinnerOrLoseStatus()

        // A null home or away result is shown as "-".
        itemView.findViewById<VocabularyTextView>(R.id.resultA).text = eventRow.matchEntity.homeResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultB).text = eventRow.matchEntity.awayResult ?: "-"

        itemView.findViewById<VocabularyTextView>(R.id.resultA).typeface =
            eventRow.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.resultB).typeface =
            eventRow.teamB?.getStyleByWinnerOrLoseStatus()

        // Team A country flag
        Glide.with(itemView.context).load(eventRow.teamA?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamA))

        // Names are filled only when the side has at least one athlete; a null team or list counts
        // as size 0. Only the first athlete's displayname is shown. The country code is read from
        // matchEntity.teams.teamA, not from eventRow.teamA. With no athletes, both labels are
        // cleared so recycled text does not remain.
        if ((eventRow.teamA?.atheltes?.size ?: 0) > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text =
                eventRow.teamA?.atheltes?.firstOrNull()?.displayname ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text =
                eventRow.matchEntity.teams?.teamA?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = ""
        }

        itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).typeface =
            eventRow.teamA?.getStyleByWinnerOrLoseStatus()

        // This mirrors side A: a null team or athlete list counts as size 0, and the code comes
        // from matchEntity.teams.teamB.
        if ((eventRow.teamB?.atheltes?.size ?: 0) > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text =
                eventRow.teamB?.atheltes?.firstOrNull()?.displayname ?: ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text =
                eventRow.matchEntity.teams?.teamB?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = ""
        }

        itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).typeface =
            eventRow.teamB?.getStyleByWinnerOrLoseStatus()

        // Team B country flag
        Glide.with(itemView.context).load(eventRow.teamB?.country?.flagUrl)
            .into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // The sport name text is set in both branches; only its visibility depends on
        // showSportInfo.
        if (eventRow.showSportInfo) {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = eventRow.sportEntity.name
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = eventRow.sportEntity.name
        }

        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = eventRow.eventEntity.eventLabel ?: ""
        // With no phasesLabel, the round label is hidden and also cleared.
        if (eventRow.eventEntity.phasesLabel != null) {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = eventRow.eventEntity.phasesLabel
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = ""
        }

        // The bell icon is visible only when the row allows a local notification. The click
        // handlers below check the same condition again when tapped.
        if (eventRow.canHaveLocalNotification()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }

        // An active notification shows the filled bell, and a tap on the time area asks the
        // listener to disable it. The tap is ignored when localNotification is null or the row can
        // no longer have a notification.
        if (eventRow.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                eventRow.localNotification?.let { localNotification ->
                    if (eventRow.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(
                            eventRow, position, false, localNotification
                        )
                    }
                }
            }
        } else {
            // An inactive notification shows the empty bell, and a tap asks the listener to enable
            // it, with the same null and eligibility checks at tap time.
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                eventRow.localNotification?.let { localNotification ->
                    if (eventRow.canHaveLocalNotification()) {
                        localNotificationClickListener?.enableLocalNotification(
                            eventRow, position, false, localNotification
                        )
                    }
                }
            }
        }

        // A tap anywhere else on the row reports the bound row and its captured position to the
        // row listener.
        itemView.click {
            listener?.clickOnRow(eventRow, position)
        }
    }
}
