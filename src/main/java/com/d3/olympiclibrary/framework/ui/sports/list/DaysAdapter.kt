/*
 * Adapter for the horizontal day strip that picks one of three view types for each RowDay and
 * builds the matching holder. In onlyResults mode, days whose olyDay comes after today's are
 * always disabled. Otherwise, when enabled is false, only today's row uses the selected layout and
 * every other day is disabled. Non-day rows and enabled days fall back to BaseAdapter's view type.
 */
package com.d3.olympiclibrary.framework.ui.sports.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay

class DaysAdapter(context: Context, val onlyResults: Boolean = false) : BaseAdapter(context) {

    object ItemViewType {
        val HORIZONTAL_DAYS = 0
        val HORIZONTAL_DAY_SELECTED = 1
        val HORIZONTAL_DAY_DISABLED = 2
    }

    val context = context

    var enabled: Boolean = true

    override val debounceTime: Long
        get() = 0

    override fun getItemViewType(position: Int): Int {
        val row = filtered[position]
        return if (row is RowDay) {
            if (onlyResults) {
                // Days after today have no results yet
                val item = row
                // Without a row for today in filtered, no day is disabled here. With today at
                // olyDay 5, a row for olyDay 6 is disabled,
                // while olyDay 5 or earlier goes on to the enabled check.
                val todayOlyDay = (filtered
                        .firstOrNull { it is RowDay && it.isToday } as? RowDay)?.dayEntity?.olyDay
                if (todayOlyDay != null && item.dayEntity.olyDay > todayOlyDay) {
                    return ItemViewType.HORIZONTAL_DAY_DISABLED
                }
            }
            if (enabled) {
                super.getItemViewType(position)
            } else {
                if (row.isToday) {
                    ItemViewType.HORIZONTAL_DAY_SELECTED
                } else {
                    ItemViewType.HORIZONTAL_DAY_DISABLED
                }
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        // Selected and normal days share DayViewHolder with different layouts, while disabled days
        // reuse the normal layout with the dimmed holder. The adapter passes itself as the click
        // listener.
        ItemViewType.HORIZONTAL_DAYS -> DayViewHolder(layoutInflater.inflate(R.layout.olympic_item_header_horizontal_days, parent, false), this)
        ItemViewType.HORIZONTAL_DAY_SELECTED -> DayViewHolder(layoutInflater.inflate(R.layout.olympic_item_header_horizontal_day_selected, parent, false), this)
        ItemViewType.HORIZONTAL_DAY_DISABLED -> DayViewDisabledHolder(layoutInflater.inflate(R.layout.olympic_item_header_horizontal_days, parent, false), this)
        else -> BaseViewHolder(View(context))
    }
}
