/*
 * Binds a schedule row: it sets the day, time, event name and phase labels, then picks which watch
 * button to show from the event status.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowEvent
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class EventViewHolder(itemView : View,var listener: BaseRowClickListener?): BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Only a RowEvent may reach this holder, otherwise the cast throws.
        val event = any as RowEvent
        event.apply {
            itemView.findViewById<VocabularyTextView>(R.id.day).setText(dayAndNumberLabel)
            itemView.findViewById<VocabularyTextView>(R.id.hour).setText(hourAndMinutesLabel)
            itemView.findViewById<VocabularyTextView>(R.id.match_name).setText(eventEntity.eventLabel)
            itemView.findViewById<VocabularyTextView>(R.id.match_type).setText(eventEntity.phasesLabel)
            // The live check comes first, so a status that counts as both live and finished shows
            // the live button. A status that is neither hides both buttons, and since both
            // visibilities are set on every branch, nothing carries over from a reused view.
            if(eventEntity.status.isLikeLive()){
                itemView.findViewById<View>(R.id.button_watch).visibility = View.GONE
                itemView.findViewById<View>(R.id.button_watch_live).visibility = View.VISIBLE
            }else if (eventEntity.status.isLikeFinished()){
                itemView.findViewById<View>(R.id.button_watch).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.button_watch_live).visibility = View.GONE
            }else{
                itemView.findViewById<View>(R.id.button_watch).visibility = View.GONE
                itemView.findViewById<View>(R.id.button_watch_live).visibility = View.GONE
            }
            // The click reports the whole RowEvent and its bound position, which lets the listener
            // read eventEntity and status.
            itemView.click {
                listener?.clickOnRow(event,position)
            }
        }
    }
}
