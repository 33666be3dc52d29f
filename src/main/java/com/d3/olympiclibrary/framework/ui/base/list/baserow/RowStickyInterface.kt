/*
 * Sticky-row hooks: a row counts as a header by default and has no title; a class implementing
 * both this and RowTitleProviderInterface must override getTitle itself.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

interface RowStickyInterface {
    fun isHeader() : Boolean {
        return true
    }
    fun getTitle() : String? {
        return null
    }
}
