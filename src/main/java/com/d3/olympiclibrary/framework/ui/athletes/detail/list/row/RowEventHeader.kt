/*
 * Header row holding only a text label; the athlete detail adapter renders it with its
 * ATHLETE_EVENT_HEADERS view type.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowEventHeader (
    val label: String,
) : Row{
    override fun getItemViewType(): Int {
        return OlympicAtheleteDetailAdapter.ItemViewType.ATHLETE_EVENT_HEADERS
    }
}
