/*
 * Common base for every row holder in these lists. render receives the row, its position and the
 * total size, and subclasses override it to cast the row and bind their views.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class BaseViewHolder : RecyclerView.ViewHolder {

    /**
     * Does nothing here, so the super calls in subclasses add no work.
     */
    open fun render(any: Row,position: Int, totalSize: Int) {}

    constructor(itemView: View) : super(itemView)

    /**
     * Contract for header rows that show or hide the rows in their section.
     */
    interface ExpandableListener{
        fun toggleRows(headerRow: Row, rowsInSection: List<Row>, mutuaExclusion:Boolean = false): Boolean

        fun isExpanded(headerRow: Row, rowsToExpand: List<Row>): Boolean

        fun expandRows(headerRow: Row, rowsToExpand: List<Row>): Unit

        fun collapseRows(headerRow: Row, rowsToExpand: List<Row>): Unit

    }

}
