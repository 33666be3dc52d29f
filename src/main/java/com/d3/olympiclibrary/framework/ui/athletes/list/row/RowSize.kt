/*
 * A list row that carries a CountElement. It always reports view type 1, which sets it apart from
 * the athlete and country rows.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list.row

import com.d3.olympiclibrary.domain.entity.CountElement
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowSize(val countElement: CountElement) : Row {

    override fun getItemViewType(): Int {
        return 1
    }

}
