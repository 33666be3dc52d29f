/*
 * Binds the row that shows how many athletes are listed, filling the count text from a localized
 * pattern and reporting taps on the item to the listener.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list

import android.view.View

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowSize
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class CountViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val rowCount = any as RowSize
        // A count of 42 puts "42" in place of the athletes_count key, while a null count writes
        // "-" rather than leaving the old text in a recycled view. The safe call skips the write
        // when the layout lacks the view.
        rowCount.countElement.count?.let {
            itemView.findViewById<VocabularyTextView>(R.id.athletes_count)?.text = Vocabulary.format(
                    itemView.context.getString(R.string.d3_olympic_mobile_athletes_count_pattern),
                    "athletes_count" to "$it")
        } ?: kotlin.run {
            itemView.findViewById<VocabularyTextView>(R.id.athletes_count)?.text = Vocabulary.format(
                    itemView.context.getString(R.string.d3_olympic_mobile_athletes_count_pattern),
                    "athletes_count" to "-")
        }

        itemView.click {
            listener?.clickOnRow(rowCount, position)
        }
    }
}
