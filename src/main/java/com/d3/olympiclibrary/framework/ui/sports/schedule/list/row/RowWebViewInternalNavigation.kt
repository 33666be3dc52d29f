/*
 * A list row holding only an event key, eventRsc, and taking Row's default view type.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowWebViewInternalNavigation (val eventRsc: String) : Row
