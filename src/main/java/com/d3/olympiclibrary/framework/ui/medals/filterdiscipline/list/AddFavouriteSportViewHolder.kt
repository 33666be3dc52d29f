/*
 * Renders the trailing add-favourite item of the horizontal favourites strip. It reads nothing
 * from its row, shows a translated title and runs the edit callback when the item is tapped.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class AddFavouriteSportViewHolder(
        itemView: View,
        var listener: BaseRowClickListener?,
        var onEdit: () -> Unit
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        itemView.findViewById<VocabularyTextView>(R.id.name).text = Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_add_favourite_title))


        // The tap goes to onEdit rather than to the row click listener, and the whole item is the
        // touch target.
        itemView.click { onEdit() }
    }
}
