/*
 * Wraps a FooterEntity as a row of view type -26; createFooterRow just calls the constructor, and
 * FooterViewHolder reads its text.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import com.d3.olympiclibrary.domain.entity.FooterEntity

class RowFooter(val footer: FooterEntity) : Row {

    override fun getItemViewType(): Int {
        return -26
    }

    companion object {
        fun createFooterRow(footer: FooterEntity): RowFooter {
            return RowFooter(footer)
        }
    }
}
