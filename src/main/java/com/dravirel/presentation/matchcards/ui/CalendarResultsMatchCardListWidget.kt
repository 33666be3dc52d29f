/*
 * The paged list of a calendar/results screen's match cards: a head-to-head card shows home, the
 * score (or its info before the start) and away; a default card its title and info. A card's
 * section title heads it when it differs from the card before.
 */
package com.dravirel.presentation.matchcards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.business.model.matchcards.MatchCardModel

/**
 * A RecyclerView that sets up its own vertical LinearLayoutManager and paging adapter in init;
 * cards reach it only through submitData.
 */
class CalendarResultsMatchCardListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can also use the PagingDataAdapter's own calls on it directly.
     */
    val matchCardAdapter = MatchCardAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = matchCardAdapter
    }

    /**
     * Uses the lifecycle-bound PagingDataAdapter.submitData, so the caller needs no coroutine;
     * each call replaces the previous PagingData.
     */
    fun submitData(lifecycle: Lifecycle, data: PagingData<MatchCardModel>) {
        matchCardAdapter.submitData(lifecycle, data)
    }

    class MatchCardAdapter : PagingDataAdapter<MatchCardModel, MatchCardViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MatchCardViewHolder(parent.context)

        override fun onBindViewHolder(holder: MatchCardViewHolder, position: Int) {
            // getItem is null for a placeholder of a page not loaded yet; the holder is then left
            // as it was last bound.
            val card = getItem(position) ?: return
            // peek reads the card before this one without asking Paging to load more, unlike
            // getItem.
            val previous = if (position > 0) peek(position - 1) else null
            // The header shows only when the title is non-null and differs from the previous
            // card's; titles "A", "A", "B" give headers on rows 0 and 2, and row 0 always shows a
            // non-null title.
            holder.bind(card, card.sectionTitle.takeIf { it != null && it != previous?.sectionTitle })
        }
    }

    /**
     * Each row is a full-width vertical LinearLayout with the header text above the card line.
     */
    class MatchCardViewHolder(context: Context) : ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }) {
        private val header = TextView(context)
        private val line = TextView(context)

        init {
            (itemView as LinearLayout).apply {
                addView(header)
                addView(line)
            }
        }

        fun bind(card: MatchCardModel, sectionTitle: String?) {
            header.text = sectionTitle
            // GONE rather than empty text, so a row without a header takes no space; both values
            // are set on every bind because holders are recycled.
            header.visibility = if (sectionTitle == null) GONE else VISIBLE
            // A card is head-to-head when both home and away are present: scores 2 and 1 give "A 2
            // - 1 B", while without both scores the info takes their place.
            line.text = if (card.home != null && card.away != null) {
                val score = if (card.homeScore != null && card.awayScore != null) "${card.homeScore} - ${card.awayScore}"
                else card.info.orEmpty()
                "${card.home} $score ${card.away}"
            } else {
                // Otherwise the title and the info are joined by a space, skipping nulls; if both
                // are null the line is empty.
                listOfNotNull(card.title, card.info).joinToString(" ")
            }
            // The content description copies the line text, so accessibility services read what is
            // shown.
            itemView.contentDescription = line.text
        }
    }

    private companion object {
        /**
         * Paging matches cards by id and redraws a card only when it is no longer equal (==) to
         * its old version.
         */
        val DIFF = object : DiffUtil.ItemCallback<MatchCardModel>() {
            override fun areItemsTheSame(oldItem: MatchCardModel, newItem: MatchCardModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MatchCardModel, newItem: MatchCardModel) = oldItem == newItem
        }
    }
}
