/*
 * Binds a schedule row for a single match into its expanded item view: the day offset, a bar
 * colored by match status, the start time, the live or finished indicators, the phase label and a
 * notification bell. render casts the generic row to RowExpandedOneMatchEmpty, so the adapter must
 * only bind that row type here. Tapping the time area asks the local notification listener to
 * toggle a reminder, and tapping the item forwards the row to the row click listener. Both
 * listeners are nullable, and a click does nothing when its listener is absent.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus

class MatchEmptyExpandedViewHolder(itemView: View, var listener: BaseRowClickListener?, val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?) :
        BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Any other Row subtype makes this cast throw a ClassCastException.
        val row = any as RowExpandedOneMatchEmpty
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = row.textDayOffset
        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(ContextCompat.getColor(itemView.context, row.matchEntity.status.getColorStatusBarByStatus()))
        // Holders are recycled, so every branch below sets visibility both ways, and a reused view
        // never keeps the previous match's state.
        if(row.matchEntity.start_time != null){
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = row.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }

        // Live takes priority over finished. Only a match that is neither live nor finished shows
        // the local_notification area.
        if(row.matchEntity.status.isLikeLive()){
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            if(row.matchEntity.status.isLikeFinished()){
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }

        // A null label becomes an empty string, which clears text left over from a recycled row.
        itemView.findViewById<TextView>(R.id.phaseUnitLabel).text = row.matchEntity.phaseUnitLabel ?: ""

        if(row.canHaveLocalNotification()){
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }

        // The bell icon shows the current state, and the click handler registered here always
        // requests the opposite state, using the position captured at bind time.
        if(row.isNotificationActive()){
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                // Nothing happens when the row has no notification object, and
                // canHaveLocalNotification is checked again at click time instead of trusting the
                // visibility set during binding.
                row.localNotification?.let {
                    if(row.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(row, position, false, it)
                    }
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                row.localNotification?.let {
                    if(row.canHaveLocalNotification()) {
                        localNotificationClickListener?.enableLocalNotification(row, position, false, it)
                    }
                }
            }
        }

        // The whole item reports a row click with the position from this bind.
        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }

}
