/*
 * Fills the medal-table header that shows how many medals are completed out of the total, plus the
 * time of the last update. render casts the row and builds the counter text from a localized
 * pattern. It formats the timestamp for the row's locale and forwards clicks to the optional
 * listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountAndLastUpdate
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.parseToUiLastUpdate

open class MedalCompletedAndLastUpdateViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        with(any as RowMedalCountAndLastUpdate) {
            // Both counts become integer text, and a missing count becomes "-". For example,
            // completed null and total 340 yield "-" and "340".
            val completedCount = (completedMedals?.toInt()?.toString() ?: "-")
            val totalCount = (totalMedals?.toInt()?.toString() ?: "-")
            // The pattern string comes from resources, and Vocabulary.format receives the two
            // values under the keys "completed" and "total".
            itemView.findViewById<VocabularyTextView>(R.id.header_medal_completed_value).text = Vocabulary.format(
                itemView.context.getString(R.string.d3_olympic_mobile_modals_counter_pattern),
                "completed" to completedCount,
                "total" to totalCount
            )
            // A null lastUpdate shows "-". Otherwise the value is formatted with the locale from
            // the row's languageInfo.
            itemView.findViewById<VocabularyTextView>(R.id.header_last_update_value).text =
                lastUpdate?.parseToUiLastUpdate(languageInfo.locale) ?: "-"

            itemView.click {
                listener?.clickOnRow(this, position)
            }
        }
    }
}
