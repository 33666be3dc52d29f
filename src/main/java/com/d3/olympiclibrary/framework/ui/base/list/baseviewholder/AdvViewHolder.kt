/*
 * Binds an advertisement row. Each render first empties the ad container and hides its wrapper. It
 * then passes the row and position to the listener along with a callback; the callback attaches
 * the supplied view and shows the wrapper.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv

class AdvViewHolder(itemView: View, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val currRow: RowAdv = any as RowAdv

        // Clearing and hiding first means a recycled holder never keeps the previous row's ad. If
        // the listener is null or never calls back, the row stays hidden.
        itemView.findViewById<FrameLayout>(R.id.adv_container).removeAllViews()
        itemView.findViewById<LinearLayout>(R.id.adv_wrapper).visibility = View.GONE

        listener?.let {
            // Move the rendered ad view into this row's container and reveal the wrapper
            it.onRenderRow(currRow, position) {
                (it.parent as? ViewGroup)?.removeView(it)
                // A View may have only one parent, so it is detached from any earlier container
                // first. Otherwise addView would throw IllegalStateException.
                itemView.findViewById<FrameLayout>(R.id.adv_container).addView(it)
                itemView.findViewById<LinearLayout>(R.id.adv_wrapper).visibility = View.VISIBLE
                true
            }
        }

    }
}
