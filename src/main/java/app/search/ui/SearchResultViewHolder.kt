/*
 * Holds one search result packshot. The secondary constructor builds the packshot and sends a
 * click to onSelect with showOverflow false and a long press with true. bind stores the item and
 * draws it only when the item's id is not null.
 */
package app.search.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.overlay.PackshotClickTarget
import app.player.overlay.PackshotFactory
import com.bt.btsport.R
import com.bt.tve.otg.widgets.PackshotView

internal class SearchResultViewHolder private constructor (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private lateinit var searchResultItem: SearchResultItem
    private var packshotView: PackshotClickTarget? = null
    private var parentView: View? = null

    constructor(
        itemView: View,
        parentView: View,
        onSelect: (searchResultItem: SearchResultItem, position: Int, showOverflow: Boolean) -> Unit
    ) : this(itemView) {
        val packshot = PackshotFactory.createPackshot(itemView, R.layout.list_item_sport_search_result)

        this.packshotView = packshot
        this.parentView = parentView

        // The factory result must be a PackshotView, or this cast throws.
        val packshotListener = packshot as PackshotView

        packshotListener.setOnPackshotClickListener {
            // Reads the lateinit item, so it needs a prior bind with a non-null id.
            onSelect(searchResultItem, adapterPosition, false)
        }

        packshotListener.setLongClickListenerExtra {
            onSelect(searchResultItem, adapterPosition, true)
            true
        }
    }


    fun bind(viewModel: SearchResultItem) {
        // A null id leaves the earlier binding and stored item in place.
        if (viewModel.id != null) {

            val packshot = packshotView as PackshotView

            packshot.bind(viewModel, "search-result")
            packshot.setOverflowAction(parentView, adapterPosition, null)

            this.searchResultItem = viewModel
        }
    }
}
