/*
 * Carries an event's id, name, sport, url, label and liveblog flag as a row; getItemViewType only
 * defers to Row's default, so the row's type comes from that default implementation.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowEventDetailMatch(val eventId: String,
                               val eventName: String,
                               val sport: SportEntity,
                               val url: String,
                               val eventLabel: String,
                               val isLiveblog: Boolean): Row {

    override fun getItemViewType(): Int {
        return super.getItemViewType()
    }

}
