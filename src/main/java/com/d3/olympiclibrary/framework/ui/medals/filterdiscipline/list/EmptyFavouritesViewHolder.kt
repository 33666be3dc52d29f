/*
 * Fills the placeholder shown when there are no favourite sports with translated message, title
 * and button texts, and opens favourites editing from its button.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.utils.click

open class EmptyFavouritesViewHolder(
        itemView: View,
        var listener: BaseRowClickListener?,
        val onEditFavouritesCallback: () -> Unit
) : BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Each string resource value is passed through Vocabulary.getTranslation before display.
        // All three texts are set again on every render of a recycled holder.
        itemView.findViewById<TextView>(R.id.message).text =
                Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_add_sports_message))
        itemView.findViewById<TextView>(R.id.add_sport_title).text =
                Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_add_sports_title))
        itemView.findViewById<TextView>(R.id.add_now_button).text =
                Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_button_add_now))
        // Only the button triggers the callback, and taps elsewhere on the item are not handled
        // here.
        itemView.findViewById<Button>(R.id.add_now_button).click { onEditFavouritesCallback() }
    }
}
