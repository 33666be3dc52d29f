/*
 * The paged list of a live box's items: competition headers (shown as the list's config says) and
 * match cards, a live one marked "LIVE"; tapping an item hands it to its callback. The binding
 * adapters below give it its pages, its config and its callbacks.
 */
package com.dravirel.legacyuicomponents.widget.matchcardlist

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.MatchCardListItem
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportContextualInfoUi
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi

/**
 * Shows each item as a plain TextView; its pages, config and callbacks arrive through the binding
 * adapters at the end of the file.
 */
class SportsMatchCardListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Public so that the binding adapters, here and in the load-state file, can submit pages to it
     * and listen to its load states.
     */
    val itemsAdapter = ItemsAdapter()

    var config = ResultsListConfig()
        set(value) {
            field = value
            // Rebinding every row makes header visibility follow the new config at once.
            itemsAdapter.notifyDataSetChanged()
        }
    /**
     * Both callbacks are read when a row is tapped, so setting them after binding still works;
     * null makes a tap do nothing.
     */
    var onItemClick: ((MatchCardListItem) -> Unit)? = null
    var onCompetitionHeaderClick: ((CompetitionInfoUiModel, SportContextualInfoUi) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = itemsAdapter
    }

    inner class ItemsAdapter : PagingDataAdapter<SportsMatchCardItemUi, ViewHolder>(DIFF) {
        /**
         * There is a single view type, so a recycled row may hold either kind of item;
         * onBindViewHolder resets text, visibility and listener for both kinds.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            when (val item = getItem(position)) {
                is SportsMatchCardItemUi.CompetitionHeader -> {
                    view.text = item.competition.name
                    // A hidden header is set to GONE, not removed, so it stays in the paged data
                    // and keeps every position unchanged.
                    view.visibility = if (config.showCompetitionHeaders) VISIBLE else GONE
                    view.setOnClickListener { onCompetitionHeaderClick?.invoke(item.competition, item.contextualInfo) }
                }
                is SportsMatchCardItemUi.MatchCard -> {
                    // A live item whose text is "A 1-0 B" shows as "LIVE A 1-0 B".
                    view.text = if (item.item.isLive) "LIVE ${item.item.text}" else item.item.text
                    view.visibility = VISIBLE
                    view.setOnClickListener { onItemClick?.invoke(item.item) }
                }
                // getItem gives null for a placeholder that has not loaded yet; only the text is
                // cleared.
                null -> view.text = null
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SportsMatchCardItemUi>() {
            // Rows count as the same item when their ids match, and as unchanged when the items
            // are equal by ==.
            override fun areItemsTheSame(oldItem: SportsMatchCardItemUi, newItem: SportsMatchCardItemUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SportsMatchCardItemUi, newItem: SportsMatchCardItemUi) = oldItem == newItem
        }
    }
}

/** Shows the pages, on the lifecycle of the view's owner. */
@BindingAdapter("sportsEventFeed")
fun SportsMatchCardListWidget.init(data: PagingData<SportsMatchCardItemUi>?) {
    // Without a lifecycle owner, for instance before the view is attached, the pages are not
    // submitted; otherwise paging follows the owner's lifecycle.
    val owner = findViewTreeLifecycleOwner() ?: return
    if (data != null) itemsAdapter.submitData(owner.lifecycle, data)
}

@BindingAdapter("listConfig")
fun SportsMatchCardListWidget.init(config: ResultsListConfig?) {
    // A null config keeps the one already set.
    if (config != null) this.config = config
}

@BindingAdapter("onItemClickCallback")
fun SportsMatchCardListWidget.bindOnItemClickCallback(callback: ((MatchCardListItem) -> Unit)?) {
    // A null callback clears the previous one.
    onItemClick = callback
}

@BindingAdapter("onCompetitionHeaderClickCallback")
fun SportsMatchCardListWidget.bindOnCompetitionHeaderClickCallback(callback: ((CompetitionInfoUiModel, SportContextualInfoUi) -> Unit)?) {
    onCompetitionHeaderClick = callback
}
