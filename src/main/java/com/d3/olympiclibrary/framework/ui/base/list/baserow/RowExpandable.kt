/*
 * Row whose expanded flag is held in isExpandedStatus, which setIsExpanded writes;
 * getRowsChildrenInSection supplies its children.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import androidx.annotation.Keep

@Keep
interface RowExpandable : Row {

    fun setIsExpanded(expanded: Boolean){
        this.isExpandedStatus = expanded
    }

    var isExpandedStatus : Boolean

    val rowsChildrenInSection : List<Row>

}
