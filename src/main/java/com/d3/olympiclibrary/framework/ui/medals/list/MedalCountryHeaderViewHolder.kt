/*
 * Binds the header row above the country medal list. It only verifies that the row type is correct
 * and gives the item an empty click handler, so taps on it have no effect.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountryHeader
import com.d3.olympiclibrary.framework.ui.utils.click

open class MedalCountryHeaderViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    var listenerExpandable: BaseViewHolder.ExpandableListener?,
) :
    BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        with(any as RowMedalCountryHeader) {
            // An empty handler is registered, so tapping the header reaches neither listener.
            itemView.click { } // Do nothing
        }
    }
}
