/*
 * Header row holding a label and its section's rows, reporting list view type 20.
 */
package com.d3.olympiclibrary.framework.ui.competingtoday.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowTypeEventHeader(val label: String, val rowsInSection: List<Row>) : Row {

    override fun getItemViewType() = 20

}
