/*
 * Binds a RowEventOneMatchEmpty schedule row into a list item: render casts the generic row, fills
 * day offset, start times, status label and colours, sport name, event and round labels, then
 * picks which live, finished or notification indicators show from the match status. Two click
 * handlers are attached on every bind. The time area enables or disables a local notification
 * through the optional LocalNotificationClickListener, and the whole item reports to the optional
 * BaseRowClickListener. Either listener may be null, and then its clicks do nothing. Views are
 * looked up by id on each render call.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.utils.getColorByStatus
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getLabelByStatus
import com.d3.olympiclibrary.framework.ui.utils.click

/**
 * The row click handler reads listener when the click fires, so assigning a new listener later
 * changes which object receives clicks, even for rows already bound.
 */
open class EventOneMatchEmptyViewHolder(
        itemView: View,
        var listener: BaseRowClickListener?,
        val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?
) : BaseViewHolder(itemView) {

    /**
     * The row passed in must be a RowEventOneMatchEmpty, or the cast below throws
     * ClassCastException; the base render runs first, before any view of this item is touched.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowEventOneMatchEmpty

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = row.textDayOffset
        // Both branches set visibility because view holders are reused, so a row with a null or
        // empty offset must hide a label a previous row showed.
        if (row.textDayOffset.isNullOrEmpty()) {
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.GONE
        } else
            itemView.findViewById<VocabularyTextView>(R.id.day_offset).visibility = View.VISIBLE

        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = row.textDayOffset
        itemView.findViewById<VocabularyTextView>(R.id.time_value).text = row.eventStartTime

        // The status label and its text colour follow the event's status, while the status bar
        // colour below follows the match's status.
        itemView.findViewById<VocabularyTextView>(R.id.status).text = itemView.context.getString(row.eventEntity.status.getLabelByStatus())
        itemView.findViewById<VocabularyTextView>(R.id.status).setTextColor(ContextCompat.getColor(itemView.context, row.eventEntity.status.getColorByStatus()))

        itemView.findViewById<VocabularyTextView>(R.id.day_offset).text = row.textDayOffset
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(ContextCompat.getColor(itemView.context, row.matchEntity.status.getColorStatusBarByStatus()))

        // The timing line shows only when the match has a start time, and then displays the row's
        // already formatted matchStartTime.
        if (row.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = row.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }

        if (row.showSportInfo) {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = row.sportEntity.name
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.sportname).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.sportname).text = row.sportEntity.name
        }

        // Three cases: a live match shows the live indicator and hides the notification area; a
        // finished match shows the finished indicator; any other match, such as one not yet
        // started, shows the notification area with both indicators hidden.
        if (row.matchEntity.status.isLikeLive()) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            if (row.matchEntity.status.isLikeFinished()) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }

        // A null label becomes an empty string so a reused view never keeps the previous row's
        // event name.
        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = row.eventEntity.eventLabel ?: ""

        if (row.eventEntity.phasesLabel != null) {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = row.eventEntity.phasesLabel
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.round_name).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.round_name).text = ""
        }

        // This only controls the bell icon's visibility; the click handlers below repeat the
        // canHaveLocalNotification check at click time.
        if (row.canHaveLocalNotification()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }
        // A filled bell means a click disables the notification, an empty bell means it enables
        // it. The handler is replaced on every bind and acts only when the row has a
        // localNotification. It passes the position captured at bind time and false.
        if (row.isNotificationActive()) {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                val localNotification = row.localNotification
                if (localNotification != null) {
                    if (row.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(row, position, false, localNotification)
                    }
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                val localNotification = row.localNotification
                if (localNotification != null) {
                    if (row.canHaveLocalNotification()) {
                        localNotificationClickListener?.enableLocalNotification(row, position, false, localNotification)
                    }
                }
            }
        }
        itemView.findViewById<VocabularyTextView>(R.id.phaseUnitLabel).text = row.matchEntity.phaseUnitLabel ?: ""
        // The whole item forwards the row and its bind-time position to listener.clickOnRow.
        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }
}
