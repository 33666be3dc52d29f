/*
 * Binds the last-update row: its lastUpdate value is formatted with parseToUi for the row's
 * language locale and shown in the header text, and a tap forwards the row and position to the
 * listener if one is set.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowLastUpdate
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.parseToUi

class LastUpdateViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {



    override fun render(rw: Row, position: Int, sizeList: Int) {
        super.render(rw, position,sizeList)

        // Throws if any row other than RowLastUpdate is bound here.
        val row = rw as RowLastUpdate
        itemView.findViewById<VocabularyTextView>(R.id.header_last_update_value).text = row.lastUpdate.parseToUi( row.languageInfo.locale )
        itemView.click { listener?.clickOnRow(row,position) }
    }


}
