/*
 * Optional title hook for rows, returning null unless overridden.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

interface RowTitleProviderInterface {
    fun getTitle() : String? {
        return null
    }
}
