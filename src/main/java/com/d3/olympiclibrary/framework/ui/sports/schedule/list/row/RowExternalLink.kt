/*
 * A list row holding only a url, taking itemViewType from Row.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowExternalLink (val url: String): Row
