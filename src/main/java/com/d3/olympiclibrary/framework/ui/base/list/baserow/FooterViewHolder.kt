/*
 * Binds a footer row: after the base render, it casts the row to RowFooter and shows the footer's
 * text in the footer_text TextView.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import android.view.View
import android.widget.TextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

internal class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Any other row type bound here throws ClassCastException.
        val rowFooter = any as RowFooter
        itemView.findViewById<TextView>(R.id.footer_text).text = rowFooter.footer.text
    }
}
