/*
 * A list item holder that shows either a sport-and-event header or an error panel in the same item
 * view, switching which one is visible. render fills the header from a RowEventAndSport and makes
 * the whole item clickable, handing the row back to the listener. onFailure hides the header,
 * shows an error message and makes the error panel clickable with a RowError. loading only brings
 * the header back. Both child views are looked up again on every call rather than cached.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list

import android.view.View
import android.widget.ImageView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

/**
 * The listener is nullable and mutable; while it is null, every click set below does nothing.
 */
open class EventDetailHeaderViewHolder(itemView: View, var listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {


    fun loading(loader: HdxLoader) {
        // Only HdxLoader.SHOW changes anything; any other value keeps the current visibility, so
        // an error panel stays on screen.
        val show = loader == HdxLoader.SHOW

        if (show) {
            itemView.findViewById<View>(R.id.error_view).visibility = View.GONE
            itemView.findViewById<View>(R.id.olympic_event_header).visibility = View.VISIBLE
        }
    }

    fun onFailure(error: Throwable) {
        itemView.findViewById<View>(R.id.error_view).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.olympic_event_header).visibility = View.GONE

        // The result is a pair; its second part is shown as the error title, and both parts are
        // passed on in the RowError.
        val errorMessage = ErrorsUtils.getErrorMessage(error, itemView.resources)

        itemView.findViewById<View>(R.id.error_view)
            .findViewById<VocabularyTextView>(R.id.error_title)
            .text = errorMessage.second
        // This click is set on the error panel itself, so a tap there sends a RowError built from
        // the same pair, with the holder's position property.
        itemView.findViewById<View>(R.id.error_view).click {
            listener?.clickOnRow(
                RowError(
                    errorMessage.first,
                    errorMessage.second
                ), position
            )
        }
    }

    override fun render(any: Row, position: Int, totalRows: Int) {
        super.render(any, position, totalRows)
        // Any Row that is not a RowEventAndSport throws a ClassCastException here.
        val row = any as RowEventAndSport

        // A reused holder may still be showing an error from an earlier onFailure call, so both
        // views are reset before the header is filled.
        itemView.findViewById<View>(R.id.error_view).visibility = View.GONE
        itemView.findViewById<View>(R.id.olympic_event_header).visibility = View.VISIBLE

        itemView.findViewById<View>(R.id.olympic_event_header)
            .findViewById<VocabularyTextView>(R.id.sport).text = row.sport.name.toString()
        itemView.findViewById<View>(R.id.olympic_event_header)
            .findViewById<ImageView>(R.id.sport_pittogram)
            .setImageResource(
                row.sport.code.getImageBySportCode()
            )
        itemView.findViewById<View>(R.id.olympic_event_header)
            .findViewById<VocabularyTextView>(R.id.event_name).text = row.labelName
        // The whole item reports the bound row and the position passed to render.
        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }
}
